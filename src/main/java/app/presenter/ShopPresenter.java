/*
 * Declares the shop list presenter. initShop and load start the screen, loadTypes and loadShop
 * fetch data, and setTypes, setSubTypes, setShopList and showShopBanners receive it back. refresh
 * and loadMore page the list.
 */
package app.presenter;

import java.util.List;

import tw.solvetro.android.bean.ShopBannerInfoBean;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopTypeBean;

public interface ShopPresenter {

    void initShop();

    void load();

    void loadTypes();

    void loadShop();

    void toShopCart();

    /**
     * The only call here that returns a value; the others report results through the set and show
     * callbacks.
     */
    boolean hasMore();

    void refresh();

    void loadMore();

    void selectSubType(ShopTypeBean type);

    void setSubTypes(List<ShopTypeBean> list);

    void setTypes(List<ShopTypeBean> list);

    /**
     * Shows one page of shops; pageCount is the server's page count, used to end paging.
     */
    void setShopList(List<ShopBean> list, int pageCount);

    void selectType(ShopTypeBean bean);

    void openShop(ShopBean item);

    /**
     * Banners arrive as ShopBannerInfoBean objects, while openBanner picks one by position alone.
     */
    void showShopBanners(List<ShopBannerInfoBean> list);

    void setCartCount(String text);

    void openBanner(int position);

    void selectItem(int position);
}
