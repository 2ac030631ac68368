/*
 * Contract for the shopping cart screen: load a user's cart entries, change an entry's count,
 * delete one entry or all of them after a confirm step, and pass the goods and totals on to order
 * confirmation.
 */
package view;

import java.util.List;

import tw.solvetro.android.bean.ShopCartInfoBean;

/**
 * 购物车页
 */
public interface ShopCartView {

    void initAdapter();

    void initListView();

    void getShopCartData(String userId);

    void setShopCartData(List<ShopCartInfoBean> list);

    /**
     * Addresses an entry by user and cart id together with a count.
     */
    void changeShopCartBuyCount(String userId, String cartId, int number);

    /**
     * 去确认订单：商品（Product XML）、合计、商品名、商户、优惠券抵扣、能否用优惠券、是否平台商城
     */
    void toPay(String goods, double amount, String names, String bussId, double coupon, boolean couponUsable, boolean isPlatformShop);

    /**
     * The confirm steps come before cleanShopCart and delSingleShopCart; the single confirm gets
     * the entry, and the delete gets its cart id.
     */
    void confirmCleanShopCart();

    void confirmDelSingleShopCart(ShopCartInfoBean item);

    void cleanShopCart(String userId);

    void delSingleShopCart(String userId, String cartId);

    void showMsg(String msg);
}
