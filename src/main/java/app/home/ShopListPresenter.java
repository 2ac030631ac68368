/*
 * Drives a paged shop list filtered by a type and a subtype, along with banners and a cart badge.
 * loadShop continues only when the app reports a login; it then asks for the cart count and calls
 * load, which requests the banners and the current page for the stored community. Selecting a type
 * or subtype updates the selected IDs and has the view begin a refresh. refresh and loadMore set
 * pageIndex and loadingMore before calling load. setShopList works out hasMore from the page size
 * and page count, and hasMore reports it and stops load-more in the view when no pages remain.
 */
package app.home;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ShopPresenter;
import app.view.ShopListView;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ShopBannerInfoBean;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopTypeBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class ShopListPresenter implements ShopPresenter {
    //列表模式
    public static class ListMode {
        public final static int FIRST = 1;
        public final static int SECOND = 2;
        public final static int THIRD = 3;
    }

    //定义数据
    private List<ShopBannerInfoBean> banners;//轮播图数据
    /**
     * "0" is the ID of the "全部" entry that setTypes puts first.
     */
    private String defaultTypeId = "0";//默认商品分类ID
    private String selectedTypeId = "0";//选中的商品分类ID
    private String selectedSubTypeId = "0";//选中的商品二级分类ID
    /**
     * Starts at 1. refresh resets it and loadMore advances it.
     */
    private int pageIndex = 1;//页码
    private int pageSize = 10;//分页数量
    private boolean refreshing;//是否刷新中
    private boolean loadingMore = false;//是否加载更多中
    /**
     * Set by setShopList and false until the first result arrives, so hasMore reports no more
     * pages before any load.
     */
    private boolean hasMore;//是否有更多的标准
    private ShopListView view;//view接口
    private CommunityModel communityModel;
    private UserModel userModel;

    public ShopListPresenter(ShopListView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    public void initShop() {
        view.initView();
        view.initListener();
        loadShop();
    }

    @Override
    public void loadShop() {
        //是否登陆
        if (App2.getInstance().isLogin()) {
            UserBean userBean = userModel.getUser();
            if (userBean != null) {
                // The cart count is requested by the stored user's ID, while the shop list is
                // loaded even without a stored user.
                view.getShopCartCount(userBean.getId());
            }
            load();
        }
    }

    @Override
    public void setShopList(List<ShopBean> list, int pageCount) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // The last page is detected in two ways: fewer than pageSize items, or pageIndex equal to
        // pageCount; for example, a full page of 10 at pageIndex 3 of 3 still sets hasMore to
        // false.
        if (list.size() < pageSize) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        if (this.pageIndex == pageCount) {//表示最后一页
            hasMore = false;
        }
        // loadingMore is cleared only by refresh, so every later result appends until the next
        // full refresh.
        if (loadingMore) {
            view.addShopList(list);
        } else {
            view.setShopList(list);
        }
    }

    @Override
    public void selectItem(int item) {
        view.setSelectedItem(item);
    }

    @Override
    public void toShopCart() {
        if (App2.getInstance().isLogin()) {
            view.toShopCartActivity();
        } else {
            view.toLoginActivity();
        }
    }

    @Override
    public void showShopBanners(List<ShopBannerInfoBean> list) {
        // A null list becomes an empty one and is kept in banners, so data has one image URL per
        // banner, in the order openBanner relies on.
        banners = list == null ? new ArrayList<ShopBannerInfoBean>() : list;
        int size = banners.size();
        String[] data = new String[size];
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < size; i++) {
                data[i] = banners.get(i).getImageUrl();
            }
        }
        view.setBannerImages(data);
    }

    @Override
    public void openBanner(int i) {
        // i indexes banners directly, so it must be a position from the images set by
        // showShopBanners.
        ShopBannerInfoBean shopBannerInfoBean = banners.get(i);
        if (shopBannerInfoBean != null) {
            String url = shopBannerInfoBean.getContentURL();
            if (!BaseUtils.isEmpty(url)) {
                view.toWebView(url);
            }
        }
    }

    @Override
    public void openShop(ShopBean bean) {
        if(bean != null) {
            view.toShopDetailActivity(bean);
        }
    }

    @Override
    public void setCartCount(String data) {
        // An empty or non-numeric count shows as 0, because a parse failure is caught and ignored.
        int type = 0;
        if (!BaseUtils.isEmpty(data)) {
            try {
                type = Integer.parseInt(data);
            } catch (Exception e) {

            }
        }
        view.setShopCartCount(type);
    }

    @Override
    public void loadTypes() {
        //刷新分类
        view.refreshShopTypes();
    }

    @Override
    public void setTypes(List<ShopTypeBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // A 全部 entry with ID defaultTypeId is inserted at position 0 of the given list, changing
        // that list in place.
        ShopTypeBean bean = new ShopTypeBean();
        bean.setResourcesTypeID(defaultTypeId);
        bean.setResourcesTypeName("全部");
        list.add(0, bean);
        view.setShopTypeList(list);
    }

    @Override
    public void selectType(ShopTypeBean shopTypeBean) {
        if (shopTypeBean != null) {
            // Only the type ID changes here; selectedSubTypeId keeps its previous value for the
            // refresh that follows.
            selectedTypeId = shopTypeBean.getResourcesTypeID();
            CommunityBean communityBean = communityModel.getCommunity();
            if (communityBean != null) {
                // Subtypes are requested only when a community is stored, but the refresh starts
                // either way.
                view.getSubShopTypeList(communityBean.getId(), shopTypeBean.getResourcesTypeID());
            }
            view.beginRefresh();
        }
    }

    @Override
    public void selectSubType(ShopTypeBean shopTypeBean) {
        if (shopTypeBean != null) {
            // Matched by name: picking "全部" sends "0", not the ID that setSubTypes gave it.
            if (shopTypeBean.getResourcesTypeName().equals("全部")) {
                selectedSubTypeId = "0";
            } else {
                selectedSubTypeId = shopTypeBean.getResourcesTypeID();
            }
            view.beginRefresh();
        }
    }

    @Override
    public void load() {
        CommunityBean communityBean = communityModel.getCommunity();
        // Without a stored community, neither banners nor shops are requested.
        if (communityBean != null) {
            view.getShopBanners(communityBean.getId());
            Log.d("二级ID", selectedTypeId + ":" + selectedSubTypeId);
            // Sends the current filters and page; for example, after a refresh followed by two
            // loadMore calls, pageIndex is 3 with pageSize 10.
            view.getShopList(communityBean.getId(), selectedTypeId, selectedSubTypeId, pageIndex, pageSize);
        }
    }

    @Override
    public void setSubTypes(List<ShopTypeBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        ShopTypeBean bean = new ShopTypeBean();
        // This "全部" carries the parent type ID, but selectSubType maps it back to "0".
        bean.setResourcesTypeID(selectedTypeId);
        bean.setResourcesTypeName("全部");
        list.add(0, bean);
        view.setSubShopTypeList(list);
    }

    @Override
    public void refresh() {
        // Back to page 1 in replace mode, so the result from load replaces the list.
        loadingMore = false;
        pageIndex = 1;
        load();
    }

    @Override
    public void loadMore() {
        // Switches to append mode and advances pageIndex before load, so the request asks for the
        // next page.
        loadingMore = true;
        pageIndex += 1;
        load();
    }

    @Override
    public boolean hasMore() {
        // When no pages remain, the view shows a message and stops load-more before false is
        // returned.
        if (!hasMore) {
            view.showMsg("拉到底了 !");
            view.stopLoadMore();
        }
        return hasMore;
    }
}
