/*
 * Product list for a shop column or a search result: loads and shows pages, tracks the cart count,
 * opens the cart, search and detail, and switches between composite, sales and amount sort.
 */
package contract;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.ShopBean;

/**
 * 商城商品列表（店铺栏目 / 搜索结果）：排序、分页、购物车
 */
public interface ShopListContract {

    /**
     * "Key" 搜索关键字，或 "Type" 1/2/3 栏目
     */
    void initFromIntent(Intent intent);

    void loadShops();

    void loadNextPage();

    void showShops(List<ShopBean> list);

    void openCart();

    void showCartCount(String count);

    void openSearch();

    void showComprePopup();

    void resetCompreFilter();

    void selectCompreSort(int option, boolean isRequest);

    void toggleSales(boolean isRequest);

    void toggleAmount(boolean isRequest);

    void openShopDetail(ShopBean shop);
}
