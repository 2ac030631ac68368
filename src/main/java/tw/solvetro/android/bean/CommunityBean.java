/*
 * Describes one community and is also an xUtils database table, so the same object that is parsed
 * from the server can be stored locally as the current community. The dbid column is a local key
 * only and means nothing to the server; every other column has the same name as its field.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 【社区信息】字段名即服务端 JSON 字段名
 */
@Table(name = "CommunityBean")
public class CommunityBean implements Serializable {

    /**
     * Row key filled in by the database on save; no getter exposes it.
     */
    @Column(isId = true, autoGen = true, name = "dbid")
    private int dbid;
    @Column(name = "Id")
    private String Id;//平台社区编号
    @Column(name = "CommID")
    private String CommID;//门禁系统社区编号
    @Column(name = "CorpID")
    private int CorpID;//公司编号
    @Column(name = "CommName")
    private String CommName;//社区名称
    @Column(name = "Tel")
    private String Tel;//社区服务电话
    @Column(name = "City")
    private String City;
    @Column(name = "Province")
    private String Province;
    @Column(name = "Area")
    private String Area;

    public String getId() {
        return Id;
    }

    public String getCommID() {
        return CommID;
    }

    public int getCorpID() {
        return CorpID;
    }

    public String getCommName() {
        return CommName;
    }

    public String getTel() {
        return Tel;
    }

    public String getCity() {
        return City;
    }

    public String getProvince() {
        return Province;
    }

    public String getArea() {
        return Area;
    }
}
