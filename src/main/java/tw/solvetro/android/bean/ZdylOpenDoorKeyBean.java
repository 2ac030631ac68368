/*
 * Describes one door-opening key and is an xUtils table, so a key list fetched from the server can
 * be saved and reloaded through ZdylOpenDoorModel. Besides the lock it opens, it records the
 * owning user and the Pid and KsId it came with.
 */
package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 【开门钥匙】字段名即服务端 JSON 字段名
 */
@Table(name = "ZdylOpenDoorKeyBean")
public class ZdylOpenDoorKeyBean {

    @Column(isId = true, autoGen = true, name = "dbid")
    private int dbid;
    @Column(name = "Pid")
    private String Pid;
    @Column(name = "LockName")
    private String LockName;//锁名称
    @Column(name = "UserID")
    private String UserID;
    @Column(name = "KsId")
    private String KsId;
    @Column(name = "LockId")
    private String LockId;

    public String getPid() {
        return Pid;
    }

    public String getLockName() {
        return LockName;
    }

    public String getUserID() {
        return UserID;
    }

    public String getKsId() {
        return KsId;
    }

    public String getLockId() {
        return LockId;
    }
}
