/*
 * Contract for the mall product list, shown for a store column or for search results. The screen
 * sets up refresh, the sort popup and the list, then fetches pages either by keyword or by column
 * and sort order, filling a first page or appending later ones behind a load-more footer. From
 * here the user reaches the cart, login, search and product detail screens, and a cart badge shows
 * the count. Each sort tab has its own text-color and icon setters.
 */
package view;

import java.util.List;

import tw.solvetro.android.bean.ShopBean;

/**
 * 商城商品列表页（店铺栏目 / 搜索结果）。颜色、图片参数为资源ID，可见性为 View 常量
 */
public interface ShopListView {

    void setStoreBarVisible(int visibility);

    void setIvStoreLogo(int res);

    void initMaterialRefresh();

    void initPopView();

    void initLvShop();

    void showMsg(String msg);

    void loadShopCartCount(String userId);

    /**
     * 按关键字搜索
     */
    void getCategoryCommodity(String corpId, String communityId, String typeCode, String key, int page, int size);

    /**
     * 按栏目，complex 新店 / rec 评论数 / hasRate 销量 / price 价格，至多一个非空（"1" 降序，"0" 升序）
     */
    void getCategoryCommodity(String corpId, String communityId, String typeCode, String complex, String rec,
                              String hasRate, String price, int page, int size);

    /**
     * The footer, its removal and setLoadMoreEnable go together; the return value of the removal
     * tells the caller whether a footer was there.
     */
    void addListViewFooter();

    /**
     * @return 是否已移除
     */
    boolean removeListViewFooter();

    void setLoadMoreEnable(boolean enable);

    /**
     * Two entry points, one to set the list and one to add to it, so a later page can extend the
     * shown list.
     */
    void setShopList(List<ShopBean> list);

    void addShopList(List<ShopBean> list);

    void toShopCart();

    void toLogin();

    void setShopCartCount(int count);

    void toShopSearch();

    void showComprePopupWindow();

    void dismissPopupWindow();

    void toShopDetail(ShopBean shop);

    void setTvCompreTextColor(int color);

    void setIvCompreImage(int res);

    void setTvDistanceTextColor(int color);

    void setIvDistanceImage(int res);

    /**
     * Only the distance, new shop and eval tabs have a check-mark visibility setter; the compre,
     * sales and amount tabs change only their text color and icon.
     */
    void setIvDistanceTrueVisible(int visibility);

    void setTvNewShopTextColor(int color);

    void setIvNewShopImage(int res);

    void setIvNewShopTrueVisible(int visibility);

    void setTvEvalTextColor(int color);

    void setIvEvalImage(int res);

    void setIvEvalTrueVisible(int visibility);

    void setTvSalesTextColor(int color);

    void setIvSalesImage(int res);

    void setTvAmountTextColor(int color);

    void setIvAmountImage(int res);
}
