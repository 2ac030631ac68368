/*
 * Pairs the view and presenter of a goods classification screen with tabs. The presenter takes the
 * launching intent and the user's tab, refresh and load-more events, and drives the view to build
 * its widgets and to request category lists and pages of goods. Fetch requests carry a page index
 * and size from presenter to view. Results come back through onClassifyLoaded and onGoodsLoaded,
 * which turn into tabs and into list replace or append calls.
 */
package app.business.presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.business.ClassifyBean;
import tw.solvetro.android.bean.business.GoodsBean;

public interface ClassifyContract {

    interface ClassifyView extends BaseFragmentHost {

        void initActionBar();

        void initTabLayout();

        void setTvTitleText(String text);

        /**
         * ClassifyPresenterImpl passes 0 here only when more than eight categories arrive.
         */
        void setTabMode(int mode);

        void addTabLayout(String typeName);

        void initRecycleView();

        void initReFresh();

        void initListener();

        void getShopClassify();

        void getClassify(String id);

        void getRecommendGoodsList(String id, int pageIndex, int pageSize);

        void addList(List<GoodsBean> list);

        void setList(List<GoodsBean> list);

        void getShopRecommendGoodsList(int pageIndex, int pageSize);

        void getPlatformGoodsList(String id, int pageIndex, int pageSize);

        void getStoreGoodsList(String id, String typeID, int pageIndex, int pageSize);
    }

    interface ClassifyPresenter {

        void onIntentReceived(Intent intent);

        void onClassifyLoaded(List<ClassifyBean> list);

        void onTabSelected(int position);

        void onRefresh();

        void onLoadMore();

        void onGoodsLoaded(List<GoodsBean> list);
    }
}
