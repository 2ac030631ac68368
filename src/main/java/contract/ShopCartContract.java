/*
 * Shopping cart operations: load and show the items, send a changed quantity, check out the chosen
 * items with the coupon figures, and clear the cart or delete one item, with a confirm method
 * paired with each of the two removals.
 */
package contract;

import java.util.List;

import tw.solvetro.android.bean.ShopCartInfoBean;

/**
 * 购物车
 */
public interface ShopCartContract {

    void initView();

    void loadCart();

    void showMessage(String msg);

    /**
     * 购物车数据到达；null 表示没有数据
     */
    void showCart(List<ShopCartInfoBean> shopCartInfoBeen);

    /**
     * 把 bean 上已改好的数量发给服务器
     */
    void changeBuyCount(ShopCartInfoBean shopCartInfoBean);

    /**
     * 结算选中的商品；shouldPay 为可用优惠券抵扣，porslider 为能否使用优惠券
     */
    void checkout(List<ShopCartInfoBean> shopCartInfoBeenList, double shouldPay, boolean porslider);

    void confirmClean();

    void confirmDeleteItem(ShopCartInfoBean item);

    void cleanCart();

    void deleteItem(ShopCartInfoBean item);
}
