/*
 * Contract for order confirmation: reading the cart's order, choosing an address, toggling the
 * coupon and submitting, with picker results routed through onActivityResult.
 */
package presentercontract;

import android.content.Intent;

import tw.solvetro.android.bean.ShopAddressBean;

/**
 * 确认订单
 */
public interface MakeOrderPresenter {

    /**
     * 读购物车带来的订单
     */
    void init(Intent intent);

    void chooseAddress();

    /**
     * 切换是否使用优惠券；mode 为当前模式
     */
    void toggleCoupon(int mode);

    void submitOrder(String remark, double total, int couponRowVisibility, int couponMode);

    void setAddress(ShopAddressBean bean);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
