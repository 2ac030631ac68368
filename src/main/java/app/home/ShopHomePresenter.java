/*
 * Feeds a shop home screen. initGoods sets up the view and asks it to load the top ads, the top
 * kinds and a first goods request; the results come back through the show methods. Each show
 * method replaces a null list with an empty one before passing it on. showTopAdList keeps the ads
 * so openAd can find a tapped banner, and the three store entry points need a stored community and
 * user first.
 */
package app.home;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import app.presenter.GoodsContract;
import tw.solvetro.android.app.App;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.bean.shop.TopAdBean;
import tw.solvetro.android.bean.shop.TopKindsBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.BitmapUtil;

import zdyl.cust.android.R;

public class ShopHomePresenter implements GoodsContract.GoodsPresenter {
    private GoodsContract.GoodsView view;
    private List<TopAdBean> ads;
    private CommunityModel communityModel;
    private UserModel userModel;

    public ShopHomePresenter(GoodsContract.GoodsView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    public void initGoods() {
        view.initGoodsView();
        view.initListeners();
        view.loadTopAds();
        view.loadTopKinds();
        // The first goods request asks the view for an empty first argument with 1 and 3 as the
        // two numbers.
        view.loadGoods("", 1, 3);
    }

    @Override
    public void openCorpStore() {
        CommunityBean community = communityModel.getCommunity();
        UserBean user = userModel.getUser();
        // Both a stored community and a stored user are needed; otherwise the login prompt is
        // shown.
        if (community != null && user != null) {
            view.toCorpStore();
        } else {
            view.showMsg("请先登录");
        }
    }

    @Override
    public void openCommunityStore() {
        CommunityBean community = communityModel.getCommunity();
        UserBean user = userModel.getUser();
        if (community != null && user != null) {
            view.toCommunityStore();
        } else {
            view.showMsg("请先登录");
        }
    }

    @Override
    public void openNearbyStore() {
        CommunityBean community = communityModel.getCommunity();
        UserBean user = userModel.getUser();
        if (community != null && user != null) {
            // The nearby store also needs at least one house bound in the current community.
            if (BaseUtils.isListEmpty(user.getBindCommunity(community))) {
                view.showMsg("请先绑定房屋");
            } else {
                view.toNearbyStore();
            }
        } else {
            view.showMsg("请先登录");
        }
    }

    @Override
    public void showTopAdList(List<TopAdBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Ad positions match image positions, so openAd can map a tapped image back to its
        // ad.
        ads = list;
        int size = list.size();
        String data[] = new String[size];
        for (int i = 0; i < size; i++) {
            data[i] = list.get(i).getGoodsImg();
        }
        // With no ads, a single default banner is shown, made from a bundled bitmap turned into a
        // string by BitmapUtil; ads stays empty, so tapping that banner opens nothing.
        if (data.length == 0) {
            data = new String[]{BitmapUtil.bitmap2String(BitmapFactory.decodeResource(App.getContextObject().getResources(), R.mipmap.banner_default))};
        }
        view.showGoodsImages(data);
    }

    @Override
    public void openAd(int i) {
        if (ads != null && ads.size() != 0 && ads.size() >= i) {
            // ads holds the list passed to showTopAdList, so i is a position in the same order as
            // the images shown.
            TopAdBean bean = ads.get(i);
            // Only ads that carry a goods ID open a goods detail.
            if (bean != null && !BaseUtils.isEmpty(bean.getGoodsID())) {
                view.toGoodsDetail(bean.getGoodsID());
            }
        }
    }

    @Override
    public void showTopKindsList(List<TopKindsBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        view.showGoodsKinds(list);
    }

    @Override
    public void showGoodsList(List<GoodsBean> list) {
        // An empty or missing goods result is replaced by a new empty list before it reaches the
        // view.
        if (BaseUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        view.showGoodsItems(list);
    }

    @Override
    public void seeMore() {
        view.toGoodsList("", "", true);
    }
}
