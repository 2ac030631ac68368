/*
 * Pairs a goods page's view interface with its presenter interface in one contract. The view
 * extends BaseFragmentHost and owns navigation and loading, such as loadGoods by type id and page.
 * The presenter takes user actions and receives the top kinds, goods and top ad lists in return.
 */
package app.presenter;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.bean.shop.TopAdBean;
import tw.solvetro.android.bean.shop.TopKindsBean;

public interface GoodsContract {

    interface GoodsView extends BaseFragmentHost {

        void initGoodsView();

        void toCorpStore();

        void toCommunityStore();

        void loadTopAds();

        void loadTopKinds();

        void initListeners();

        void toNearbyStore();

        void toGoodsDetail(String goodsId);

        void showGoodsItems(List<GoodsBean> items);

        void showGoodsKinds(List<TopKindsBean> list);

        /**
         * Takes the images as a bare String array, whereas showTopAdList on the presenter receives
         * TopAdBean objects.
         */
        void showGoodsImages(String[] list);

        /**
         * Paging is by index and size. The interface does not state whether pageIndex counts from
         * zero or one.
         */
        void loadGoods(String typeId, int pageIndex, int pageSize);

        void toGoodsList(String typeId, String typeName, boolean isRecommend);
    }

    interface GoodsPresenter {

        void initGoods();

        void openCommunityStore();

        void openCorpStore();

        void openAd(int position);

        void openNearbyStore();

        void seeMore();

        void showTopKindsList(List<TopKindsBean> list);

        void showGoodsList(List<GoodsBean> list);

        void showTopAdList(List<TopAdBean> list);
    }

}
