package app.presenter;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.bean.shop.TopAdBean;
import tw.solvetro.android.bean.shop.TopKindsBean;

/**
 * Interfaces nested in an interface are implicitly public and static. Refer to them as
 * GoodsContract.GoodsView and GoodsContract.GoodsPresenter.
 */
public interface GoodsContract {

    /**
     * Also inherits BaseFragmentHost, so an implementing class must satisfy that interface too.
     */
    interface GoodsView extends BaseFragmentHost {

        void initGoodsView();

        void clearGoodsView();

        void refreshGoodsView();

        void hideGoodsLoading();

        void finishGoodsView();

        void loadGoodsView();

        void showGoodsLoading();

        void showGoodsText(String text);

        void showGoodsItems(List<GoodsBean> items);

        void showGoodsKinds(List<TopKindsBean> list);

        void showGoodsImages(String[] list);

        /**
         * Start and end are plain ints. Nothing in the signature fixes their order or whether end
         * is inclusive.
         */
        void showGoodsRange(String text, int start, int end);

        void showGoodsToggle(String text, String extra, boolean flag);
    }

    /**
     * Takes the kind, goods and ad lists that GoodsView shows, each in its own call.
     */
    interface GoodsPresenter {

        void initGoods();

        void clearGoods();

        void loadGoods();

        void showGoodsAt(int position);

        void refreshGoods();

        void finishGoods();

        void showTopKindsList(List<TopKindsBean> list);

        void showGoodsList(List<GoodsBean> list);

        void showTopAdList(List<TopAdBean> list);
    }

}
