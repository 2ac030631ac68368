package shop.property;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopGoodsDetailBean;

/**
 * Presenter of the web / goods detail page (MyWebViewActivity): goods detail, property choice in
 * the popup, cart, store, call, storeup and share.
 */
public interface PropertyView {
    void toShopCart();
    void handleIntent(Intent intent);
    void showMessage(String msg);
    void setGoodsList(List<ShopGoodsDetailBean> list);
    void selectProperty(PropertyDetailBean propertyBean);
    /**
     * false: the add-to-cart button (opens the property popup, or adds at once when the goods has
     * no properties); true: the popup's confirm button.
     */
    void addToCart(boolean fromPopup);
    void toStore();
    void handleUrl(String url);
    void unselectProperty(PropertyDetailBean propertyBean);
    void callStore();
    void clearSelectedProperties();
    void storeUp();
    void share();
}
