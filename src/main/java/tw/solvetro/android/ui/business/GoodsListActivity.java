/*
 * Shows a paged three-column grid of goods with pull-to-refresh and pull-up load-more. onCreate
 * binds the layout, creates a GoodsListPresenterImpl with this activity as its view and passes it
 * the launching intent, whose extras use the key constants below. Six request methods each fetch
 * one page from a different ServiceApi endpoint, decode a BaseResponse and pass the goods list to
 * presenter.onGoodsLoaded. setList replaces the grid and addList extends it. Every request's
 * onFinish stops both refresh indicators, and tapping an item opens its detail page in
 * MyWebViewActivity.
 */
package tw.solvetro.android.ui.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.business.adapter.GoodsListAdapter;
import app.business.presenter.GoodsListContract;
import app.databinding.GoodsListBinding;

import api.ServiceApi;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import goods.presenter.GoodsListPresenterImpl;

import java.util.List;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class GoodsListActivity extends BaseActivity implements GoodsListAdapter.OnGoodsClickListener, GoodsListContract.GoodsListView {
    /**
     * Intent extra keys used by launching screens such as BusinessActivity. They are public and
     * not final, so reassigning one changes the key for every class that uses it.
     */
    public static String TYPE_ID = "TYPE_ID";
    public static String TYPE_NAME = "TYPE_NAME";
    public static String IS_SPECIAL_SERVICES = "IS_SPECIAL_SERVICES";
    public static String IS_VALUE_ADD = "IS_VALUE_ADD";
    public static String IS_Recommend = "IS_Recommend";
    public static String IS_SHOP_HOMEPAGE = "IS_SHOP_HOMEPAGE";

    private GoodsListBinding binding;
    private GoodsListAdapter goodsAdapter;
    private GoodsListContract.GoodsListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_list);
        presenter = new GoodsListPresenterImpl(this);
        // getIntent is read only here; the extras are interpreted by the presenter, not by this
        // activity.
        presenter.onIntentReceived(getIntent());
    }

    /*init actionbar*/
    @Override
    public void initActionBar(String typeName) {
        // If BaseUtils.isEmpty says typeName is empty, a fixed default title is shown instead.
        binding.titleBar.tvTitle.setText(BaseUtils.isEmpty(typeName) ? "商品列表" : typeName);
    }

    /*init recyclerview*/
    @Override
    public void initRecycleView() {
        goodsAdapter = new GoodsListAdapter(this, this);
        // Three columns, matching the goods grid on the nearby-store screen.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void initListener() {
        binding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initReFresh() {
        binding.refreshLayout.setSunStyle(true);
        // Pull-down maps to presenter.onRefresh and pull-up to presenter.onLoadMore; paging state
        // is left to the presenter.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.onRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The library's default load-more handling runs before the presenter is told.
                super.onRefreshLoadMore(materialRefreshLayout);
                presenter.onLoadMore();
            }
        });
    }

    @Override
    public void getSpecialGoodsList(int CurrentPageIndex, int intPageSize) {
        // Fetches one page of special-service goods using only the page index and size.
        addRequest(ServiceApi.specialGoodsList(CurrentPageIndex, intPageSize), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseSpecialGoodsResponse((String) data);
            }

            protected void parseSpecialGoodsResponse(String data) {
                // The body is decoded twice: once as BaseResponse for the result flag, then the
                // string form of its data field as a List<GoodsBean>.
                BaseResponse response = new Gson().fromJson(data, new TypeToken<BaseResponse>() {}.getType());
                if (response.isResult()) {
                    List<GoodsBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<GoodsBean>>() {}.getType());
                    presenter.onGoodsLoaded(list);
                } else {
                    // On a false result the data field is shown as the message and the presenter
                    // gets no list; onFinish still stops the indicators.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped because the observer cannot tell whether a refresh
                // or a load-more started the request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void getValueAddGoodsList(int pageIndex, int pageSize) {
        // Fetches one page of value-added goods; parsing, error display and indicator handling
        // match the special-goods request.
        addRequest(ServiceApi.valueAddGoodsList(pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseValueAddGoodsResponse((String) data);
            }

            protected void parseValueAddGoodsResponse(String data) {
                BaseResponse response = new Gson().fromJson(data, new TypeToken<BaseResponse>() {}.getType());
                if (response.isResult()) {
                    List<GoodsBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<GoodsBean>>() {}.getType());
                    presenter.onGoodsLoaded(list);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void getShopRecommendGoodsList(int CurrentPageIndex, int intPageSize) {
        // Fetches one page of the shop's recommended goods with the same response handling as the
        // other list requests.
        addRequest(ServiceApi.shopRecommendGoodsList(CurrentPageIndex, intPageSize), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseShopRecommendGoodsResponse((String) data);
            }

            protected void parseShopRecommendGoodsResponse(String data) {
                BaseResponse response = new Gson().fromJson(data, new TypeToken<BaseResponse>() {}.getType());
                if (response.isResult()) {
                    List<GoodsBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<GoodsBean>>() {}.getType());
                    presenter.onGoodsLoaded(list);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void getRecommendGoodsList(String typeId, int pageIndex, int pageSize) {
        // Calls recommendGoodsList, not the nearbyRecommendGoodsList endpoint used by
        // BusinessActivity, with only the page index and size.
        addRequest(ServiceApi.recommendGoodsList(pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseRecommendGoodsResponse((String) data);
            }

            protected void parseRecommendGoodsResponse(String data) {
                BaseResponse response = new Gson().fromJson(data, new TypeToken<BaseResponse>() {}.getType());
                if (response.isResult()) {
                    List<GoodsBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<GoodsBean>>() {}.getType());
                    presenter.onGoodsLoaded(list);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void getShopGoodsListByTypeID(String typeID, int pageIndex, int pageSize) {
        // Fetches one page of shop goods filtered by typeID; the result goes to the same presenter
        // callback as every other source.
        addRequest(ServiceApi.shopGoodsListByTypeId(typeID, pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseShopGoodsResponse((String) data);
            }

            protected void parseShopGoodsResponse(String data) {
                BaseResponse response = new Gson().fromJson(data, new TypeToken<BaseResponse>() {}.getType());
                if (response.isResult()) {
                    List<GoodsBean> list = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<GoodsBean>>() {}.getType());
                    presenter.onGoodsLoaded(list);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void getGoodsListByTypeID(String typeID, int pageIndex, int pageSize) {
        // Fetches one page of goods filtered by typeID through goodsListByTypeId, the general
        // endpoint rather than the shop one above.
        addRequest(ServiceApi.goodsListByTypeId(typeID, pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseGoodsListResponse((String) data);
            }

            protected void parseGoodsListResponse(String data) {
                BaseResponse response = new Gson().fromJson(data, new TypeToken<BaseResponse>() {}.getType());
                if (response.isResult()) {
                    List<GoodsBean> list = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<GoodsBean>>() {}.getType());
                    presenter.onGoodsLoaded(list);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setIsCanLoadMore(boolean isCanLoadMore) {
        // Turns the pull-up load-more gesture on or off, so the presenter can stop further paging.
        binding.refreshLayout.setLoadMore(isCanLoadMore);
    }

    @Override
    public void setNoContentViewVisible(int visible) {

    }

    @Override
    public void setList(List<GoodsBean> shopGoodsList) {
        // Replaces everything the adapter holds with the given list.
        goodsAdapter.setGoods(shopGoodsList);
    }

    @Override
    public void addList(List<GoodsBean> shopGoodsList) {
        // Appends to the current contents, so rows from earlier pages stay in the grid.
        goodsAdapter.appendGoods(shopGoodsList);
    }

    @Override
    public void exit() {
        // Lets the presenter close the screen through the view contract.
        finish();
    }

    @Override
    public SpannableStringBuilder setString(String str, int start, int end, int color) {
        return null;
    }

    //商品详情
    @Override
    public void oncLick(GoodsBean goodsBean) {
        // goodsBean must not be null here, since getGoodsID is called on it directly; only GoodsID
        // is put in the intent.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        intent.putExtra("GoodsID", goodsBean.getGoodsID());
        startActivity(intent);
    }
}
