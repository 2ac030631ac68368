/*
 * One amount due in a monthly bill: the charge name, its due date and the amount, all as text.
 */
package tw.solvetro.android.bean;

/**
 * Description: 月度账单
 */
public class MonthBillBean {
	private String CostName;
	private String FeesDueDate;
	private String DueAmount;

	public String getCostName() {
		return CostName;
	}

	public String getFeesDueDate() {
		return FeesDueDate;
	}

	/**
	 * A numeric string, e.g. "120.50".
	 */
	public String getDueAmount() {
		return DueAmount;
	}
}
