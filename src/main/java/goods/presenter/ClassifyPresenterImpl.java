/*
 * Drives a goods classification screen for one store, or for the platform when no store id
 * arrives. onIntentReceived stores the intent's id and name, sets up the view, requests the
 * categories and loads the first page of the recommended tab. The selected tab and the page state
 * decide which view fetch method runs. onGoodsLoaded then replaces the list after a refresh or tab
 * change and appends it after load-more.
 */
package goods.presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.business.presenter.ClassifyContract;
import tw.solvetro.android.bean.business.ClassifyBean;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.utils.BaseUtils;

public class ClassifyPresenterImpl implements ClassifyContract.ClassifyPresenter {
    private ClassifyContract.ClassifyView view;
    private String bussId;
    private String bussName;
    /**
     * True only between onLoadMore and the next refresh or tab change; it decides append versus
     * replace.
     */
    private boolean isLoadMore;
    private int pageIndex;
    private int pageSize;
    private int selectedTab;
    /**
     * Null until onClassifyLoaded runs; only tabs after the first index into it.
     */
    private List<ClassifyBean> classifyList;

    public ClassifyPresenterImpl(ClassifyContract.ClassifyView view) {
        this.view = view;
        isLoadMore = false;
        pageIndex = 1;
        pageSize = 10;
        selectedTab = 0;
    }

    @Override
    public void onIntentReceived(Intent intent) {
        bussId = intent.getStringExtra("BussId");
        bussName = intent.getStringExtra("BussName");
        view.initActionBar();
        view.initTabLayout();
        view.initRecycleView();
        view.initReFresh();
        view.initListener();
        loadClassify();
    }

    /**
     * Goods load right away without waiting for the categories, because tab 0 needs no
     * classifyList. The store branch also sets the title, falling back to a fixed text when the
     * name is empty.
     */
    private void loadClassify() {
        if (BaseUtils.isEmpty(bussId)) {
            view.getShopClassify();
            loadGoods();
        } else {
            view.setTvTitleText(BaseUtils.isEmpty(bussName) ? "店铺" : bussName);
            view.getClassify(bussId);
            loadGoods();
        }
    }

    @Override
    public void onTabSelected(int position) {
        selectedTab = position;
        // A new tab starts from its first page and replaces the list.
        isLoadMore = false;
        pageIndex = 1;
        loadGoods();
    }

    @Override
    public void onClassifyLoaded(List<ClassifyBean> classifies) {
        classifyList = classifies;
        if (!BaseUtils.isEmpty(classifies)) {
            // More than eight categories switch the tab mode, so nine categories give mode 0 and
            // eight leave it unchanged.
            if (classifies.size() > 8) {
                view.setTabMode(0);
            }
            for (ClassifyBean bean : classifies) {
                view.addTabLayout(bean.getTypeName());
            }
        }
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        pageIndex = 1;
        loadGoods();
    }

    @Override
    public void onLoadMore() {
        // The page index goes up before the request, so after page 1 the request is page 2 with
        // size 10.
        isLoadMore = true;
        pageIndex++;
        loadGoods();
    }

    // Tab 0 shows recommended goods; tab n maps to classifyList entry n - 1
    private void loadGoods() {
        if (!BaseUtils.isEmpty(bussId)) {
            if (selectedTab == 0) {
                view.getRecommendGoodsList(bussId, pageIndex, pageSize);
            } else {
                // If classifyList is still null or has no entry at selectedTab - 1, the exception
                // is caught and no request is sent.
                try {
                    view.getStoreGoodsList(bussId, classifyList.get(selectedTab - 1).getTypeID(), pageIndex, pageSize);
                } catch (Exception e) {
                }
            }
        } else {
            if (selectedTab == 0) {
                view.getShopRecommendGoodsList(pageIndex, pageSize);
            } else {
                try {
                    view.getPlatformGoodsList(classifyList.get(selectedTab - 1).getTypeID(), pageIndex, pageSize);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onGoodsLoaded(List<GoodsBean> list) {
        // A null or empty result becomes an empty list, so the view always gets a non-null list.
        if (BaseUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        if (!isLoadMore) {
            view.setList(list);
        } else {
            view.addList(list);
        }
    }
}
