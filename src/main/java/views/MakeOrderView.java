/*
 * Contract for order confirmation. The screen shows the recipient's name, phone and address, taken
 * from the default address or from the address manager. It toggles coupon use, shows the amount
 * with the coupon deduction, and passes everything on to payment.
 */
package views;

/**
 * 确认订单页
 */
public interface MakeOrderView {

    void initListener();

    void toAddressManager();

    void setTvUserNameText(String text);

    void setTvPhoneText(String text);

    void setTvShopAddressText(String text);

    void exit();

    /**
     * 去支付：商品、金额、标题、商户、备注、收件人、地址、电话、优惠券抵扣、是否用了优惠券、CorpId、是否平台商城
     */
    void toPay(String goods, double amount, String subject, String bussId, String remark, String userName, String address,
               String phone, double voucher, boolean isSplit, int corpId, boolean isBussNature);

    void getDefaultShopAddress(String userId);

    void setBtnAddressManagerText(String text);

    /**
     * 优惠券勾选图和模式（1 使用，0 不用）
     */
    void setImselet(int drawableRes, int mode);

    /**
     * Takes the total, the coupon deduction and whether a coupon may be used; setTvAmout later
     * redraws the amount from the total and the deduction.
     */
    void initTv(double amount, double coupon, boolean couponUsable);

    void setTvAmout(double amount, double coupon);

    void showMsg(String msg);
}
