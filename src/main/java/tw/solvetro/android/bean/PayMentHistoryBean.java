/*
 * Models one payment on three levels: the payment, its groups by title (HistoryDetail), and each
 * charged subject within a group (SubjectDetail). Amounts are text, so totals must be parsed; Data
 * and Content stay null unless they are filled.
 */
package tw.solvetro.android.bean;

import java.util.List;

/**
 * Description: 缴费历史
 * One payment: its amount, its time ("yyyy/MM/dd HH:mm:ss") and the charged subjects grouped by
 * title.
 */
public class PayMentHistoryBean {
	private String BillsAmount;
	private String BillsDate;
	private List<HistoryDetail> Data;

	public String getBillsAmount() {
		return BillsAmount;
	}

	public String getBillsDate() {
		return BillsDate;
	}

	public List<HistoryDetail> getData() {
		return Data;
	}

	public static class HistoryDetail {
		private String Title;
		private List<SubjectDetail> Content;

		public String getTitle() {
			return Title;
		}

		public List<SubjectDetail> getContent() {
			return Content;
		}
	}

	public static class SubjectDetail {
		private String CostName;
		private String ChargeAmount;
		private String BillType;

		public String getCostName() {
			return CostName;
		}

		public String getChargeAmount() {
			return ChargeAmount;
		}

		public String getBillType() {
			return BillType;
		}
	}
}
