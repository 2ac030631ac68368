/*
 * Runs the shop home tab: it builds a banner, a five-column category grid and a three-column goods
 * grid. ShopHomePresenter drives it through the GoodsContract.GoodsView callbacks. The load
 * methods read the selected community, and each sends a ServiceApi request whose reply a
 * ListObserver checks and parses into a typed list. Each list goes back to the presenter, which
 * hands the banner URLs, categories or goods to the show methods. Taps on the banner, the three
 * store entries and "see more" go to the presenter. Category and goods taps come straight from the
 * adapters to onKindClick and oncLick, which start the list or detail screen themselves.
 */
package app.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import api.ServiceApi;
import app.business.adapter.GoodsListAdapter;
import app.business.adapter.ShopTopKindsAdapter;
import app.home.ShopHomePresenter;
import app.presenter.GoodsContract;
import banner.OnBannerItemClickListener;
import tw.solvetro.android.base.BaseNewFragment;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.bean.shop.TopAdBean;
import tw.solvetro.android.bean.shop.TopKindsBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.Shop.ShopStoreActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.ui.business.GoodsListActivity;
import tw.solvetro.android.view.CBViewHolderCreator;
import tw.solvetro.android.view.ConvenientBanner;
import tw.solvetro.android.view.NetworkImageHolderView;

import zdyl.cust.android.R;

/**
 * 商城首页（底部第三个标签）：所选小区的广告轮播、商品分类、推荐商品，以及物业 / 社区 / 周边三个商城栏目。
 * ShopHomePresenter 的回调按调用顺序对应：initGoodsView 初始化列表，initListeners 设置点击，
 * loadTopAds 取广告，loadTopKinds 取分类，loadGoods 取推荐商品；
 * 三个要登录的入口 toCorpStore / toCommunityStore / toNearbyStore（后者还要绑定房屋）
 * 依次打开栏目 1 / 2 / 3。
 */
public class ShopFragment extends BaseNewFragment implements GoodsContract.GoodsView,
        ShopTopKindsAdapter.OnShopKindClickListener, GoodsListAdapter.OnGoodsClickListener {

    /**
     * Set in onCreateView and used by initGoodsView and initListeners; both fail if called before
     * the view exists.
     */
    private View root;
    private ConvenientBanner banner;
    private ShopTopKindsAdapter kindsAdapter;
    private GoodsListAdapter goodsAdapter;
    private GoodsContract.GoodsPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_shop, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ShopHomePresenter(this);
        presenter.initGoods();
    }

    @Override
    public void initGoodsView() {
        banner = (ConvenientBanner) root.findViewById(R.id.convenient_banner);

        kindsAdapter = new ShopTopKindsAdapter(getActivity(), this);
        RecyclerView rvKinds = (RecyclerView) root.findViewById(R.id.rv_kinds);
        // The category grid uses five columns and the goods grid below uses three.
        rvKinds.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvKinds.setNestedScrollingEnabled(false);
        rvKinds.setAdapter(kindsAdapter);

        goodsAdapter = new GoodsListAdapter(getActivity(), this);
        RecyclerView rvGoods = (RecyclerView) root.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void initListeners() {
        banner.setOnItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                presenter.openAd(position);
            }
        });
        root.findViewById(R.id.ll_store_corp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCorpStore();
            }
        });
        root.findViewById(R.id.ll_store_community).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCommunityStore();
            }
        });
        root.findViewById(R.id.ll_store_nearby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openNearbyStore();
            }
        });
        root.findViewById(R.id.tv_see_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.seeMore();
            }
        });
    }

    /**
     * 所选小区的ID；没有选小区时为 null
     */
    private String communityId() {
        // Reads the stored community on each call, so a change of community takes effect on the
        // next load.
        CommunityBean community = new CommunityModelImpl().getCommunity();
        return community == null ? null : community.getId();
    }

    @Override
    public void loadTopAds() {
        String commId = communityId();
        // Only this loader tells the user to pick a community; loadTopKinds and loadGoods return
        // silently in the same case.
        if (commId == null) {
            showMsg("请先选择小区");
            return;
        }
        // The anonymous TypeToken subclass captures List<TopAdBean>, and its Type is what
        // ListObserver later gives Gson.
        sendRequest(ServiceApi.getShopTopAdList(commId), new ListObserver<TopAdBean>(new TypeToken<List<TopAdBean>>() {
        }.getType()) {
            @Override
            void onList(List<TopAdBean> list) {
                presenter.showTopAdList(list);
            }
        });
    }

    @Override
    public void loadTopKinds() {
        String commId = communityId();
        if (commId == null) return;
        sendRequest(ServiceApi.getShopTopKinds(commId), new ListObserver<TopKindsBean>(new TypeToken<List<TopKindsBean>>() {
        }.getType()) {
            @Override
            void onList(List<TopKindsBean> list) {
                presenter.showTopKindsList(list);
            }
        });
    }

    @Override
    public void loadGoods(String typeId, int pageIndex, int pageSize) {
        String commId = communityId();
        if (commId == null) return;
        sendRequest(ServiceApi.getShopGoodsList(commId, typeId, pageIndex, pageSize), new ListObserver<GoodsBean>(new TypeToken<List<GoodsBean>>() {
        }.getType()) {
            @Override
            void onList(List<GoodsBean> list) {
                presenter.showGoodsList(list);
            }
        });
    }

    /**
     * 列表回复：Result 为 true 时解析 data 交给 onList，否则提示 data
     */
    private abstract class ListObserver<T> extends BaseObserver<String> {
        /**
         * Full generic list type passed to Gson, so parsed elements have the element class rather
         * than a generic map.
         */
        private final Type type;

        ListObserver(Type type) {
            this.type = type;
        }

        @Override
        protected void onSuccess(String data) {
            // Reads the envelope first, then parses the string form of its data field a second
            // time using the list type.
            BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
            if (response.isResult()) {
                List<T> list = new Gson().fromJson(response.getData().toString(), type);
                onList(list);
            } else {
                // When Result is false the data field carries the text shown to the user, and
                // onList is not called.
                showMsg(response.getData().toString());
            }
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetworkError, String message) {
            showMsg(message);
        }

        abstract void onList(List<T> list);
    }

    @Override
    public void showGoodsImages(String[] images) {
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, Arrays.asList(images))
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .startTurning(5000);
    }

    @Override
    public void showGoodsKinds(List<TopKindsBean> list) {
        kindsAdapter.setKinds(list);
    }

    @Override
    public void showGoodsItems(List<GoodsBean> items) {
        goodsAdapter.setGoods(items);
    }

    /**
     * 商品详情
     */
    @Override
    public void toGoodsDetail(String goodsId) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the target activity when it is already on top of the task instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyWebViewActivity.class);
        intent.putExtra("GoodsID", goodsId);
        startActivity(intent);
    }

    /**
     * 商城的商品列表：一个分类的商品，或推荐商品（查看更多）
     */
    @Override
    public void toGoodsList(String typeId, String typeName, boolean isRecommend) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), GoodsListActivity.class);
        intent.putExtra(GoodsListActivity.TYPE_ID, typeId);
        intent.putExtra(GoodsListActivity.TYPE_NAME, typeName);
        intent.putExtra(GoodsListActivity.IS_Recommend, isRecommend);
        // Always true from this screen, marking the list as opened from the shop home page.
        intent.putExtra(GoodsListActivity.IS_SHOP_HOMEPAGE, true);
        startActivity(intent);
    }

    @Override
    public void toCorpStore() {
        toShopStore(1);
    }

    @Override
    public void toCommunityStore() {
        toShopStore(2);
    }

    @Override
    public void toNearbyStore() {
        toShopStore(3);
    }

    /**
     * 商城栏目：1 物业，2 社区，3 周边
     */
    private void toShopStore(int type) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), ShopStoreActivity.class);
        // The store activity reads the section number from the Type extra.
        intent.putExtra("Type", type);
        startActivity(intent);
    }

    @Override
    public void onKindClick(TopKindsBean kind) {
        // A category tap opens that category's list, with isRecommend false to tell it apart from
        // the recommended list.
        toGoodsList(kind.getTypeID(), kind.getTypeName(), false);
    }

    @Override
    public void oncLick(GoodsBean good) {
        // A goods tap opens its detail screen using only the goods id.
        toGoodsDetail(good.getGoodsID());
    }
}
