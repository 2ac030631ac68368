/*
 * Carries the state behind a points exchange: the current balance, a yes/no flag for each of three
 * fee groups, the points-to-cash ratio and a list of fee cost signs. All fields are stored as
 * given. The class does no conversion, so any use of the ratio against the balance happens in
 * callers.
 */
package tw.solvetro.android.bean.myScore;

import java.util.List;

/**
 * Description: 积分兑换
 */
public class ScoreExchangeBean {
    // 当前积分余额
    private int UserPointBalance;
    // 物业费是否能抵扣
    private boolean AllowDeductionPropertyFees;
    // 停车费是否能抵扣
    private boolean AllowDeductionParkingFees;
    // 其他费用是否能抵扣
    private boolean AllowDeductionOtherPropertyFees;
    // 积分兑换现金比例
    private int PointExchangeRatio;
    // 费项标识
    private List<String> SysCostSign;
    
    public int getUserPointBalance() {
        return UserPointBalance;
    }
    
    public void setUserPointBalance(int userPointBalance) {
        UserPointBalance = userPointBalance;
    }
    
    public boolean isAllowDeductionPropertyFees() {
        return AllowDeductionPropertyFees;
    }
    
    public void setAllowDeductionPropertyFees(boolean allowDeductionPropertyFees) {
        AllowDeductionPropertyFees = allowDeductionPropertyFees;
    }
    
    public boolean isAllowDeductionParkingFees() {
        return AllowDeductionParkingFees;
    }
    
    public void setAllowDeductionParkingFees(boolean allowDeductionParkingFees) {
        AllowDeductionParkingFees = allowDeductionParkingFees;
    }
    
    public boolean isAllowDeductionOtherPropertyFees() {
        return AllowDeductionOtherPropertyFees;
    }
    
    public void setAllowDeductionOtherPropertyFees(boolean allowDeductionOtherPropertyFees) {
        AllowDeductionOtherPropertyFees = allowDeductionOtherPropertyFees;
    }
    
    /**
     * An int ratio. The class never divides by it, so a zero value only matters to callers that
     * do.
     */
    public int getPointExchangeRatio() {
        return PointExchangeRatio;
    }
    
    public void setPointExchangeRatio(int pointExchangeRatio) {
        PointExchangeRatio = pointExchangeRatio;
    }
    
    /**
     * Returns the stored list itself, which is null until set. It holds cost sign strings, not
     * amounts.
     */
    public List<String> getSysCostSign() {
        return SysCostSign;
    }
    
    public void setSysCostSign(List<String> sysCostSign) {
        SysCostSign = sysCostSign;
    }
}
