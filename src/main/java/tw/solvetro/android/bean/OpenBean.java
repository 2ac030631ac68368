/*
 * Describes one door-access card as an xUtils table, so the card list can be cached through
 * OpenModel and read back without the network. Besides the door it belongs to, it carries the
 * person code, the Bluetooth key and the physical card number that came with it.
 */
package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 【门禁卡】字段名即服务端 JSON 字段名
 */
@Table(name = "OpenBean")
public class OpenBean {

    @Column(isId = true, autoGen = true, name = "dbid")
    private int dbid;
    @Column(name = "DoorName")
    private String DoorName;//门禁名称
    @Column(name = "DoorId")
    private String DoorId;
    @Column(name = "CardId")
    private String CardId;
    @Column(name = "PersonCode")
    private String PersonCode;//人员编码
    @Column(name = "SecretKey")
    private String SecretKey;//蓝牙密钥
    @Column(name = "PhysicalNo")
    private String PhysicalNo;//卡物理号

    public String getDoorName() {
        return DoorName;
    }

    public String getDoorId() {
        return DoorId;
    }

    public String getCardId() {
        return CardId;
    }

    public String getPersonCode() {
        return PersonCode;
    }

    public String getSecretKey() {
        return SecretKey;
    }

    public String getPhysicalNo() {
        return PhysicalNo;
    }
}
