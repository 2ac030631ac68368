/*
 * One coupon as the server lists it; the amounts are doubles, so adding or comparing them picks up
 * binary rounding, e.g. 0.1 + 0.2 is not exactly 0.3.
 */
package tw.solvetro.android.bean;

/**
 * 一张优惠券：面额、余额、有效期
 */
public class CouponBean {

    private String Id;
    private String CouponName;
    private double Amount;// 面额
    private double Balance;// 余额
    private String EndDate;// 有效期至

    public String getId() {
        return Id;
    }

    public String getCouponName() {
        return CouponName;
    }

    public double getAmount() {
        return Amount;
    }

    public double getBalance() {
        return Balance;
    }

    public String getEndDate() {
        return EndDate;
    }
}
