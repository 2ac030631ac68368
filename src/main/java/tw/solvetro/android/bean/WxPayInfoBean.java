package tw.solvetro.android.bean;

/**
 * Description: 微信下单信息
 * The request fields are public, as PayActivity copies them straight into the pay request.
 */
public class WxPayInfoBean {
	public String appid;
	public String partnerid;
	public String prepayid;
	public String noncestr;
	public String sign;
	public long timestamp;
	private String out_trade_no;
	private String point_use_history_id;
	private int presented_points;

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getPoint_use_history_id() {
		return point_use_history_id;
	}

	public int getPresented_points() {
		return presented_points;
	}
}
