/*
 * Groups fee entries under a title. Each entry holds an ID, a name, due, prec, waived and late-fee
 * amounts, a due month, a cost sign and a selection flag. The group and each entry carry their own
 * isSelect flag, written through a method that is also named isSelect. The getters for Title,
 * FeesID, CostName and FeeDueYearMonth return "" in place of any value that BaseUtils.isEmpty
 * reports empty. SysCostSign is returned as stored.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;
import java.util.List;

import tw.solvetro.android.utils.BaseUtils;

public class PayMentFeesBean implements Serializable {
	
	private String Title;
	private boolean isSelect;

	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * Overloaded by parameter: isSelect() reads the flag and isSelect(boolean) writes it.
	 */
	public void isSelect(boolean iselect) {
		isSelect = iselect;
	}

	public String getTitle() {
		return BaseUtils.isEmpty(Title)?"":Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public List<Content> getContent() {
		return Content;
	}

	public void setContent(List<Content> content) {
		Content = content;
	}

	private List<Content> Content;

	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing PayMentFeesBean,
	 * which is serialized along with it.
	 */
	public class Content implements Serializable {
		private String FeesID;
		private String CostName;
		private double DueAmount;
		private double PrecAmount;
		private double WaivAmount;
		private double LateFeeAmount; // 滞纳金

		public void setDueAmount(double dueAmount) {
			DueAmount = dueAmount;
		}

		public void setPrecAmount(double precAmount) {
			PrecAmount = precAmount;
		}

		public void setWaivAmount(double waivAmount) {
			WaivAmount = waivAmount;
		}

		public double getLateFeeAmount() {
			return LateFeeAmount;
		}

		public void setLateFeeAmount(double lateFeeAmount) {
			LateFeeAmount = lateFeeAmount;
		}

		private String FeeDueYearMonth;
		private String SysCostSign;
		private boolean isSelect;
		public double getDueAmount() {
			return DueAmount;
		}

		/**
		 * setSelect and isSelect(boolean) both write the same flag.
		 */
		public void setSelect(boolean select) {
			isSelect = select;
		}

		/**
		 * The float overloads widen to double, and a float argument selects them over the double
		 * setters. Example: setDueAmount(0.1f) stores about 0.10000000149, not 0.1.
		 */
		public void setDueAmount(float dueAmount) {
			DueAmount = dueAmount;
		}

		public double getPrecAmount() {
			return PrecAmount;
		}

		public void setPrecAmount(float precAmount) {
			PrecAmount = precAmount;
		}

		public double getWaivAmount() {
			return WaivAmount;
		}

		public void setWaivAmount(float waivAmount) {
			WaivAmount = waivAmount;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void isSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}

		public String getFeesID() {
			return BaseUtils.isEmpty(FeesID)?"":FeesID;
		}

		public void setFeesID(String feesID) {
			FeesID = feesID;
		}

		public String getCostName() {
			return BaseUtils.isEmpty(CostName)?"":CostName;
		}

		public void setCostName(String costName) {
			CostName = costName;
		}

		public String getFeeDueYearMonth() {
			return BaseUtils.isEmpty(FeeDueYearMonth)?"":FeeDueYearMonth;
		}

		public void setFeeDueYearMonth(String feeDueYearMonth) {
			FeeDueYearMonth = feeDueYearMonth;
		}

		public String getSysCostSign() {
			return SysCostSign;
		}

		public void setSysCostSign(String sysCostSign) {
			SysCostSign = sysCostSign;
		}

	}
}
