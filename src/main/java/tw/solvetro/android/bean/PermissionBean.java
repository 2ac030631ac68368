/*
 * Three flags saying whether Alipay, WeChat Pay and UnionPay are open for the community; they
 * default to false, so an unset flag reads as closed.
 */
package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Description: 在线支付渠道开通情况
 * Stored by PermissionModel, so it is also a table.
 */
@Table(name = "PermissionBean")
public class PermissionBean {
	@Column(isId = true, autoGen = true, name = "dbid")
	private int dbid;
	@Column(name = "AliPay")
	private boolean AliPay;
	@Column(name = "WChatPay")
	private boolean WChatPay;
	@Column(name = "UnionPay")
	private boolean UnionPay;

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
