/*
 * Records one use of a coupon, read-only, with the deducted amount as a double and the use date
 * kept as unparsed text.
 */
package tw.solvetro.android.bean;

/**
 * 一次优惠券使用：用在哪张订单、抵扣多少、何时
 */
public class EmployBean {

    private String CouponName;
    private double UseAmount;// 抵扣金额
    private String ReceiptSign;// 订单号
    private String UseDate;

    public String getCouponName() {
        return CouponName;
    }

    public double getUseAmount() {
        return UseAmount;
    }

    public String getReceiptSign() {
        return ReceiptSign;
    }

    public String getUseDate() {
        return UseDate;
    }
}
