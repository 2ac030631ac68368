package app.presenter;

import java.util.List;

import tw.solvetro.android.bean.ShopBannerInfoBean;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopTypeBean;

public interface ShopPresenter {

    void initShop();

    void startShop();

    void refreshShop();

    void loadShop();

    void clearShop();

    /**
     * The only method here with a return value. The other members are commands.
     */
    boolean isShopReady();

    void stopShop();

    void finishShop();

    void updateShopType(ShopTypeBean type);

    void updateShopTypes(List<ShopTypeBean> list);

    void showShopTypes(List<ShopTypeBean> list);

    /**
     * Passes the list and a position together. The position is not tied to that list's size by its
     * type.
     */
    void showShopListAt(List<ShopBean> list, int position);

    void showShopType(ShopTypeBean bean);

    void showShop(ShopBean item);

    void showShopBanners(List<ShopBannerInfoBean> list);

    void showShopText(String text);

    void setShopAt(int position);

    void showShopAt(int position);
}
