/*
 * Pairs a fee cost sign with the amount that points can take off it. Unlike CanUseScoreFeesSum, it
 * does not implement Serializable, and its amount field is named DiscountsAmount.
 */
package tw.solvetro.android.bean.myScore;

/**
 * 积分可抵消的各项费用类别和能抵消的具体费用金额
 */
public class DiscountAmountBean {
    private String SysCostSign;
    private double DiscountsAmount;
    
    public String getSysCostSign() {
        return SysCostSign;
    }
    
    public void setSysCostSign(String sysCostSign) {
        SysCostSign = sysCostSign;
    }
    
    public double getDiscountsAmount() {
        return DiscountsAmount;
    }
    
    public void setDiscountsAmount(double discountsAmount) {
        DiscountsAmount = discountsAmount;
    }
}
