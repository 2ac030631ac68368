/*
 * One prepaid charge for a billing period, with its amount as a float, so cents may round.
 */
package tw.solvetro.android.bean;

/**
 * Description: 预缴费用明细（一个计费周期）
 */
public class Prestore {
	private String CostName;
	private String FeesDate;
	private float Amount;

	public String getCostName() {
		return CostName;
	}

	public String getFeesDate() {
		return FeesDate;
	}

	public float getAmount() {
		return Amount;
	}
}
