package shop.property;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopGoodsDetailBean;

/**
 * Callbacks for the property page: loading state, goods list, collected flag, price text, and
 * navigation to login or closing.
 */
public interface PropertyView {
    void initView();
    void handleIntent(Intent intent);
    void showMessage(String msg);
    void setGoodsList(List<ShopGoodsDetailBean> list);
    void setPropertyDetail(PropertyDetailBean propertyBean);
    void setCollected(boolean collected);
    void loadData();
    void setPriceText(String text);
    void showPropertyPopup(PropertyDetailBean propertyBean);
    void hideLoading();
    void showLoading();
    void goToLogin();
    void finishPage();
}
