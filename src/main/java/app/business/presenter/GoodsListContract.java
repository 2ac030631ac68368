/*
 * Pairs the view and presenter of a paged goods list whose source is chosen by intent extras. The
 * presenter reads the extras, asks the view to set up its widgets, and calls one of the view's
 * fetch methods with a page index and size. Loaded pages come back through onGoodsLoaded, which
 * decides the list contents, the load-more switch and the empty-content view.
 */
package app.business.presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.business.GoodsBean;

public interface GoodsListContract {

    interface GoodsListView extends BaseFragmentHost {

        void exit();

        void initActionBar(String lableName);

        void initRecycleView();

        void initReFresh();

        void initListener();

        void getSpecialGoodsList(int pageIndex, int pageSize);

        void getValueAddGoodsList(int pageIndex, int pageSize);

        void getRecommendGoodsList(String goods, int pageIndex, int pageSize);

        void getShopRecommendGoodsList(int pageIndex, int pageSize);

        void getShopGoodsListByTypeID(String typeId, int pageIndex, int pageSize);

        void getGoodsListByTypeID(String typeId, int pageIndex, int pageSize);

        /**
         * ClassifyPresenterImpl never calls this; GoodsListPresenterImpl enables it only when a
         * page comes back full.
         */
        void setIsCanLoadMore(boolean isCanLoadMore);

        void setNoContentViewVisible(int visible);

        void setList(List<GoodsBean> list);

        void addList(List<GoodsBean> list);
    }

    interface GoodsListPresenter {

        void onIntentReceived(Intent intent);

        void onRefresh();

        void onLoadMore();

        void onGoodsLoaded(List<GoodsBean> list);
    }
}
