/*
 * Pairs the view and presenter of a top-goods screen. The presenter's start sets up the view and
 * fires three independent requests: categories, recommended goods and category goods. Each result
 * returns through its own on...Loaded callback and is handed back to the view, and a see-more
 * click turns into navigation to a goods list.
 */
package app.business.presenter;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.bean.shop.TopGoodsBean;
import tw.solvetro.android.bean.shop.TopKindsBean;

public interface TopGoodsContract {

    interface TopGoodsView extends BaseFragmentHost {
        void initActionBar();

        void initListener();

        void initRecycleView();

        void getTopCategoryList();

        void setTopKindsList(List<TopKindsBean> list);

        void getRecommendGoodsList(String storeID, int pageIndex, int pageSize);

        void setList(List<GoodsBean> list);

        void setTvSeeMoreVisible(int visibility);

        void getTopCategoryGoodsList();

        void setTopGoodsList(List<TopGoodsBean> list);

        /**
         * TopGoodsPresenterImpl calls this with two empty strings and true.
         */
        void toGoodsListActivity(String goods, String Recommend, boolean isShopPage);
    }

    interface TopGoodsPresenter {
        void start();

        void onTopKindsLoaded(List<TopKindsBean> list);

        void onRecommendLoaded(List<GoodsBean> list);

        void onTopGoodsLoaded(List<TopGoodsBean> list);

        void onSeeMoreClick();
    }
}
