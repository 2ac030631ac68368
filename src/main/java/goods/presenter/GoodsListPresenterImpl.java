/*
 * Drives a paged goods list whose source depends on intent extras: special service, value-add,
 * recommended, or a type id, each with a shop-page variant where one exists. onIntentReceived
 * rejects intents with none of these and exits. Otherwise it fixes the title, sets up the view and
 * loads page 1. Refresh and load-more reset or advance the page. onGoodsLoaded replaces or appends
 * the list and decides whether more pages may be loaded.
 */
package goods.presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.business.presenter.GoodsListContract;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.ui.business.GoodsListActivity;
import tw.solvetro.android.utils.BaseUtils;

public class GoodsListPresenterImpl implements GoodsListContract.GoodsListPresenter {
    private GoodsListContract.GoodsListView view;
    private boolean isSpecialService;//特约服务
    private boolean isValueAdd;//增值服务
    private boolean isRecommend;//推荐商品
    private boolean isLoadMore;
    private int pageIndex;
    private int pageSize;
    private String typeId;
    private String typeName;
    /**
     * Selects the shop variant of the recommended and type-id fetches; special and value-add
     * ignore it.
     */
    private boolean isShopPage;

    public GoodsListPresenterImpl(GoodsListContract.GoodsListView view) {
        this.view = view;
        isSpecialService = false;
        isValueAdd = false;
        isRecommend = false;
        isLoadMore = false;
        pageIndex = 1;
        pageSize = 10;
    }

    @Override
    public void onIntentReceived(Intent intent) {
        isSpecialService = intent.getBooleanExtra(GoodsListActivity.IS_SPECIAL_SERVICES, false);
        isValueAdd = intent.getBooleanExtra(GoodsListActivity.IS_VALUE_ADD, false);
        isRecommend = intent.getBooleanExtra(GoodsListActivity.IS_Recommend, false);
        isShopPage = intent.getBooleanExtra(GoodsListActivity.IS_SHOP_HOMEPAGE, false);
        typeId = intent.getStringExtra(GoodsListActivity.TYPE_ID);
        typeName = intent.getStringExtra(GoodsListActivity.TYPE_NAME);
        // At least one flag or a non-empty typeId is needed, or the screen shows a message and
        // closes without loading.
        if (!isRecommend && !isSpecialService && !isValueAdd && BaseUtils.isEmpty(typeId)) {
            view.showMsg("参数错误");
            view.exit();
        } else {
            // The checks run in order, so a later flag's title overrides an earlier one: special
            // plus recommend gives the recommended title.
            if (isSpecialService) {
                typeName = "特约服务";
            }
            if (isValueAdd) {
                typeName = "增值服务";
            }
            if (isRecommend) {
                typeName = "推荐商品";
            }
            view.initActionBar(typeName);
            view.initRecycleView();
            view.initListener();
            view.initReFresh();
            loadGoods();
        }
    }

    @Override
    public void onRefresh() {
        isLoadMore = false;
        pageIndex = 1;
        loadGoods();
    }

    /**
     * The flags take priority in the order special, value-add, recommended, then typeId.
     * isShopPage only picks the shop variant within the recommended and typeId cases.
     */
    private void loadGoods() {
        if (isSpecialService) {
            view.getSpecialGoodsList(pageIndex, pageSize);
        } else if (isValueAdd) {
            view.getValueAddGoodsList(pageIndex, pageSize);
        } else if (isRecommend) {
            if (isShopPage) {
                view.getShopRecommendGoodsList(pageIndex, pageSize);
            } else {
                // The non-shop recommended list is requested with an empty string.
                view.getRecommendGoodsList("", pageIndex, pageSize);
            }
        } else if (isShopPage) {
            view.getShopGoodsListByTypeID(typeId, pageIndex, pageSize);
        } else {
            view.getGoodsListByTypeID(typeId, pageIndex, pageSize);
        }
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        pageIndex++;
        loadGoods();
    }


    @Override
    public void onGoodsLoaded(List<GoodsBean> list) {
        if (BaseUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        // A page counts as full at 10 items, matching pageSize: 10 items keeps load-more on, and 7
        // turns it off.
        view.setIsCanLoadMore(list.size() >= 10);
        if (!isLoadMore) {
            // The empty-content view is updated only on a first page or refresh; an empty
            // load-more page is appended and leaves it as it was.
            view.setNoContentViewVisible(BaseUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            view.setList(list);
        } else {
            view.addList(list);
        }
    }
}
