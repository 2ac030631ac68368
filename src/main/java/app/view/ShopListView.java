package app.view;

import java.util.List;

import tw.solvetro.android.bean.ShopBannerInfoBean;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopTypeBean;

/**
 * View of app.home.ShopListPresenter: a paged shop list with type and sub-type filters, a banner
 * and a cart count. (view.ShopListView is the store list / search results screen's view.)
 */
public interface ShopListView {

    void initView();

    void initListener();

    void showMsg(String msg);

    void getShopCartCount(String userId);

    void getShopBanners(String commId);

    void getShopList(String commId, String typeId, String subTypeId, int pageIndex, int pageSize);

    void getSubShopTypeList(String commId, String typeId);

    void setShopList(List<ShopBean> list);

    void addShopList(List<ShopBean> list);

    void setSelectedItem(int position);

    void setBannerImages(String[] images);

    void setShopTypeList(List<ShopTypeBean> list);

    void setSubShopTypeList(List<ShopTypeBean> list);

    void setShopCartCount(int count);

    void refreshShopTypes();

    void beginRefresh();

    void stopLoadMore();

    void toShopCartActivity();

    void toLoginActivity();

    void toWebView(String url);

    void toShopDetailActivity(ShopBean shop);
}
