/*
 * Serializable order record. It holds IDs, the receipt sign and date, the total amount and the
 * handling, receive, pay and deliver states. It also holds the express company and number, an
 * evaluation flag, the business, a corp ID, the coupon sum and balance, and a list of
 * ShopOrderItemBean details. Most states are strings, while IsEevaluate and CorpId are ints;
 * couponSum is a double and CouponBalance a string, so each must be read in its own type. No
 * method derives one field from another, so amount, coupon sum and balance are stored
 * independently.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;
import java.util.List;

public class ShopOrderBean implements Serializable {

    /**
     * Id and OrderId are separate fields with their own accessors; neither is filled from the
     * other.
     */
    private String Id;
    private String ReceiptSign;
    private double Amount;
    private String HandleState;
    private String IsReceive;
    private String IsPay;
    private String IsDeliver;
    private String OrderDetailNumber;
    private String Express;
    private String ExpressNum;
    private int IsEevaluate;
    private String ReceiptDate;
    private String BussName;
    private String BussId;
    private String BussNature;
    /**
     * Serializing the order also serializes this list, so any items it holds must themselves be
     * serializable.
     */
    private List<ShopOrderItemBean> Details;
    private String OrderId;
    /**
     * couponSum defaults to 0.0 and CouponBalance to null while unset.
     */
    private double couponSum;
    private String CouponBalance;


    public int getCorpId() {
        return CorpId;
    }

    public void setCorpId(int corpId) {
        CorpId = corpId;
    }

    /**
     * Declared after its accessors, but an ordinary instance field that defaults to 0.
     */
    private int CorpId;


    public double getCouponSum() {
        return couponSum;
    }

    public void setCouponSum(double couponSum) {
        this.couponSum = couponSum;
    }

    public String getCouponBalance() {
        return CouponBalance;
    }

    public void setCouponBalance(String couponBalance) {
        CouponBalance = couponBalance;
    }

    public String getBussId() {
        return BussId;
    }

    public void setBussId(String bussId) {
        BussId = bussId;
    }

    public String getBussName() {
        return BussName;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setBussName(String bussName) {
        BussName = bussName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getReceiptSign() {
        return ReceiptSign;
    }

    public void setReceiptSign(String receiptSign) {
        ReceiptSign = receiptSign;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getHandleState() {
        return HandleState;
    }

    public void setHandleState(String handleState) {
        HandleState = handleState;
    }

    public String getIsReceive() {
        return IsReceive;
    }

    public void setIsReceive(String isReceive) {
        IsReceive = isReceive;
    }

    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String isPay) {
        IsPay = isPay;
    }

    public String getIsDeliver() {
        return IsDeliver;
    }

    public void setIsDeliver(String isDeliver) {
        IsDeliver = isDeliver;
    }

    public String getOrderDetailNumber() {
        return OrderDetailNumber;
    }

    public void setOrderDetailNumber(String orderDetailNumber) {
        OrderDetailNumber = orderDetailNumber;
    }

    public String getExpress() {
        return Express;
    }

    public void setExpress(String express) {
        Express = express;
    }

    public String getExpressNum() {
        return ExpressNum;
    }

    public void setExpressNum(String expressNum) {
        ExpressNum = expressNum;
    }

    public int getIsEevaluate() {
        return IsEevaluate;
    }

    public void setIsEevaluate(int isEevaluate) {
        IsEevaluate = isEevaluate;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        ReceiptDate = receiptDate;
    }

    /**
     * Returns the stored list reference, so a caller's edits change this order's details.
     */
    public List<ShopOrderItemBean> getDetails() {
        return Details;
    }

    public void setDetails(List<ShopOrderItemBean> details) {
        Details = details;
    }

    public String getBussNature() {
        return BussNature;
    }

    public void setBussNature(String bussNature) {
        BussNature = bussNature;
    }
}
