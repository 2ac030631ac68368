package tw.solvetro.android.bean;

/**
 * Description: 支付宝下单信息
 * The server answers an Alipay order with one of these. toString gives the order string that is
 * handed to the Alipay SDK.
 */
public class AliPayInfoBean {
	private String out_trade_no;
	private String subject;
	private String total_fee;
	private String notify_url;
	private String sign;
	// 本单占用的积分记录
	private String point_use_history_id;
	// 支付成功后赠送的积分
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

	public String getTotal_fee() {
		return total_fee;
	}

	/**
	 * 支付宝订单串：key="value" 以 & 连接。
	 */
	@Override
	public String toString() {
		return "out_trade_no=\"" + out_trade_no + "\"&subject=\"" + subject + "\"&total_fee=\"" + total_fee
				+ "\"&notify_url=\"" + notify_url + "\"&sign=\"" + sign + "\"";
	}
}
