/*
 * Describes how points can pay down fees. The top level holds a point balance and an exchange
 * ratio, then one entry per fee item, and each entry holds its own list of threshold rules. Data
 * nests three levels deep, from this object to DeductionRulesBean to RulesBean, and no level
 * computes anything. Reading a discount means walking the lists yourself.
 */
package tw.solvetro.android.bean.myScore;

import java.util.List;

/**
 * 积分兑换--->抵扣费用规则List的实体类
 */
public class DeductionRuleForFees {
	
	// 积分账户余额
	private int UserPointBalance;
	// 积分兑换比例
	private int PointExchangeRatio;
	/**
	 * One entry per fee item. It stays null until setDeductionRules is called, and the getter
	 * hands back the same list, so changes made through it show up here.
	 */
	private List<DeductionRulesBean> DeductionRules;

	public int getUserPointBalance() {
		return UserPointBalance;
	}

	public void setUserPointBalance(int UserPointBalance) {
		this.UserPointBalance = UserPointBalance;
	}

	public int getPointExchangeRatio() {
		return PointExchangeRatio;
	}

	public void setPointExchangeRatio(int PointExchangeRatio) {
		this.PointExchangeRatio = PointExchangeRatio;
	}

	public List<DeductionRulesBean> getDeductionRules() {
		return DeductionRules;
	}

	public void setDeductionRules(List<DeductionRulesBean> DeductionRules) {
		this.DeductionRules = DeductionRules;
	}

	/**
	 * Static nested, so it can be built without an enclosing DeductionRuleForFees.
	 */
	public static class DeductionRulesBean {

		// 说明
		private String DeductionObject;
		// 费项标识
		private String SysCostSign;
		// 该抵扣对象的规则
		private List<RulesBean> Rules;

		public String getDeductionObject() {
			return DeductionObject;
		}

		public void setDeductionObject(String DeductionObject) {
			this.DeductionObject = DeductionObject;
		}

		public String getSysCostSign() {
			return SysCostSign;
		}

		public void setSysCostSign(String SysCostSign) {
			this.SysCostSign = SysCostSign;
		}

		public List<RulesBean> getRules() {
			return Rules;
		}

		public void setRules(List<RulesBean> Rules) {
			this.Rules = Rules;
		}

		/**
		 * Each rule pairs a spend threshold with the amount it takes off. It also holds start and
		 * end times as plain strings that nothing here parses or compares.
		 */
		public static class RulesBean {
			
			// 满多少额度
			private double ConditionAmount;
			// 能抵扣多少额度
			private double DiscountsAmount;
			// 开始时间
			private String StartTime;
			// 结束时间
			private String EndTime;

			public double getConditionAmount() {
				return ConditionAmount;
			}

			public void setConditionAmount(double ConditionAmount) {
				this.ConditionAmount = ConditionAmount;
			}

			public double getDiscountsAmount() {
				return DiscountsAmount;
			}

			public void setDiscountsAmount(double DiscountsAmount) {
				this.DiscountsAmount = DiscountsAmount;
			}

			public String getStartTime() {
				return StartTime;
			}

			public void setStartTime(String StartTime) {
				this.StartTime = StartTime;
			}

			public String getEndTime() {
				return EndTime;
			}

			public void setEndTime(String EndTime) {
				this.EndTime = EndTime;
			}
		}
	}
}
