package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 【支付权限】开通的在线支付方式，字段名即服务端 JSON 字段名
 */
@Table(name = "PermissionBean")
public class PermissionBean {

    @Column(isId = true, autoGen = true, name = "dbid")
    private int dbid;
    @Column(name = "AliPay")
    private boolean AliPay;//支付宝
    @Column(name = "WChatPay")
    private boolean WChatPay;//微信
    @Column(name = "UnionPay")
    private boolean UnionPay;//银联

    public boolean isAliPay() {
        return AliPay;
    }

    public boolean isWChatPay() {
        return WChatPay;
    }

    public boolean isUnionPay() {
        return UnionPay;
    }
}
