/*
 * Declares what a goods detail screen offers to the code that drives it. That covers loading the
 * detail and web page, a property popup with price and amount, storing up, adding to the cart,
 * calling the store and navigating to the cart, store or login. It also covers retry display and
 * share.
 */
package shop.detail;

import java.util.List;

import tw.solvetro.android.bean.PropertyBean;

public interface ShopDetailView {
    void getGoodsDetail(String goodsId);

    void initWebView(String url);

    void shareDialog(String goodsName);


    void showPop(String pic_small, double price, String point, List<PropertyBean> properties);

    void setPropertyText(String str);

    void setPopAmount(double v);

    void initShopPopView();

    void getStoreUp(String storeID, String gsid, String amount);




    void hiddenPop();

    void showMsg(String msg);

    void addToShopCart(String storeID, String gsid, String orderType, String content , int num);


    void callStore(String phone);

    void setShopCartVisible(int hasDetail);

    void toShopCart();

    void toStoreHome(String shopName, String storeID);

    void loadUrl(String url);

    void showReTry(String msg);

    void showReTryVisible(int hasDetail);

    void isShop(boolean b);

    void toLogin();
}
