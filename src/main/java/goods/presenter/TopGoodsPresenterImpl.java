/*
 * Fills a top-goods screen. start sets up the view and fires three requests in turn; each result
 * returns through its own callback and goes straight back to the view, with null replaced by an
 * empty list. The recommended block asks for page 1 of size 3, and its count decides whether the
 * see-more link shows.
 */
package goods.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.business.presenter.TopGoodsContract;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.bean.shop.TopGoodsBean;
import tw.solvetro.android.bean.shop.TopKindsBean;
import tw.solvetro.android.utils.BaseUtils;

public class TopGoodsPresenterImpl implements TopGoodsContract.TopGoodsPresenter {
    private TopGoodsContract.TopGoodsView view;

    public TopGoodsPresenterImpl(TopGoodsContract.TopGoodsView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.initActionBar();
        view.initListener();
        view.initRecycleView();
        view.getTopCategoryList();
        // The empty string and page 1 of size 3 limit this block to three recommended goods.
        view.getRecommendGoodsList("", 1, 3);
        view.getTopCategoryGoodsList();
    }

    @Override
    public void onTopKindsLoaded(List<TopKindsBean> list) {
        // Only null is replaced here; an empty list is passed through as it is.
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setTopKindsList(list);
    }

    @Override
    public void onRecommendLoaded(List<GoodsBean> list) {
        if (BaseUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        // See-more shows only when a full three items arrive; two or fewer hide it.
        view.setTvSeeMoreVisible(list.size() >= 3 ? View.VISIBLE : View.GONE);
        view.setList(list);
    }

    @Override
    public void onTopGoodsLoaded(List<TopGoodsBean> list) {
        if (BaseUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        view.setTopGoodsList(list);
    }

    @Override
    public void onSeeMoreClick() {
        // Opens the goods list for the shop page with empty goods and recommend values.
        view.toGoodsListActivity("", "", true);
    }
}
