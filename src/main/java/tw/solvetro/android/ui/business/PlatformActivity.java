/*
 * Shows a shop screen with a strip of category tabs above a pull-to-refresh, paged list of goods;
 * tapping a goods row opens a web page for that item. The activity is the view half of a
 * ClassifyContract presenter. It forwards tab selections and refresh and load-more gestures to the
 * presenter, and the init, fetch and list methods here are the ClassifyView callbacks it
 * implements; none of them is called from inside this class. Each fetch sends one request through
 * addRequest, unwraps the BaseResponse envelope and passes the parsed ClassifyBean or GoodsBean
 * list to the presenter's onClassifyLoaded or onGoodsLoaded.
 */
package tw.solvetro.android.ui.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import api.ServiceApi;

import app.business.adapter.PlatformGoodsAdapter;

import app.business.presenter.ClassifyContract;

import app.databinding.ActivityPlatformBinding;

import goods.presenter.ClassifyPresenterImpl;

import java.util.List;

import tw.solvetro.android.base.BaseNewActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.business.ClassifyBean;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.ui.Web.MyWebViewActivity;

import zdyl.cust.android.R;

public class PlatformActivity extends BaseNewActivity implements PlatformGoodsAdapter.OnPlatformGoodsListener, ClassifyContract.ClassifyView {
    private ActivityPlatformBinding binding;
    /**
     * Stays null until initRecycleView runs, so setList and addList must not be reached before
     * that callback.
     */
    private PlatformGoodsAdapter adapter;
    /**
     * Created in onCreate and never replaced; every listener and request callback below forwards
     * to this one instance.
     */
    private ClassifyContract.ClassifyPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before the presenter is built and given the launch intent, so
        // any view callback the presenter makes during onIntentReceived already finds the layout
        // bound.
        this.binding = (ActivityPlatformBinding) DataBindingUtil.setContentView(this, R.layout.activity_platform);
        this.presenter = new ClassifyPresenterImpl(this);
        this.presenter.onIntentReceived(getIntent());
    }

    @Override
    public void initActionBar() {
        this.binding.actionBar.tvTitle.setText(getResources().getString(R.string.online_shop_name));
    }

    @Override
    public void initTabLayout() {
        // This fixed first tab sits at position 0, and tabs added later by addTabLayout take
        // positions 1, 2 and so on in call order; the presenter receives these raw positions.
        this.binding.tabLayout.addTab(this.binding.tabLayout.newTab().setText("推荐"));
        // The listener is attached after the first tab exists. TabLayout auto-selects the first
        // tab added to it, so that initial selection is never reported to the presenter. Tapping
        // the tab that is already selected triggers nothing, so it does not reload.
        this.binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the index is passed on, so the presenter must map each position back to the
                // category it created that tab for.
                PlatformActivity.this.presenter.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initRecycleView() {
        this.adapter = new PlatformGoodsAdapter(this, this);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes never alter the view's own size, which lets it
        // skip a full re-measure when goods are replaced or appended.
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initReFresh() {
        this.binding.refreshLayout.setSunStyle(true);
        // Neither gesture closes its own indicator; only the goods requests' onFinish calls close
        // them, so a gesture that starts no goods request leaves its spinner running.
        this.binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                PlatformActivity.this.presenter.onRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                PlatformActivity.this.presenter.onLoadMore();
            }
        });
    }

    @Override
    public void initListener() {
        this.binding.actionBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformActivity.this.finish();
            }
        });
    }

    @Override
    public void setTvTitleText(String title) {
        this.binding.actionBar.tvTitle.setText(title);
    }

    /**
     * Fetches the categories for one business. Only a reply whose isResult is true reaches the
     * presenter. A false result or a network failure changes nothing on screen, and onFinish does
     * not touch the refresh indicators.
     */
    @Override
    public void getClassify(String businessId) {
        addRequest(ServiceApi.getClassify(businessId), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                handleClassifyResponse((String) data);
            }

            protected void handleClassifyResponse(String classifyResponse) {
                // Parsing runs in two passes: first the raw string into the BaseResponse envelope,
                // then the text of its data field into a typed list. The list step needs an
                // anonymous TypeToken subclass because a generic List<ClassifyBean> cannot be
                // named with a plain class literal.
                BaseResponse response = (BaseResponse) new Gson().fromJson(classifyResponse, new TypeToken<BaseResponse>() {
                }.getType());
                if (response.isResult()) {
                    List<ClassifyBean> list = (List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<ClassifyBean>>() {
                    }.getType());
                    PlatformActivity.this.presenter.onClassifyLoaded(list);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Takes no business id; the reply goes through the same two-pass parse and the same isResult
     * gate as getClassify.
     */
    @Override
    public void getShopClassify() {
        addRequest(ServiceApi.getShopClassify(), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                handleShopClassifyResponse((String) data);
            }

            protected void handleShopClassifyResponse(String classifyResponse) {
                BaseResponse response = (BaseResponse) new Gson().fromJson(classifyResponse, new TypeToken<BaseResponse>() {
                }.getType());
                if (response.isResult()) {
                    List<ClassifyBean> list = (List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<ClassifyBean>>() {
                    }.getType());
                    PlatformActivity.this.presenter.onClassifyLoaded(list);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void addTabLayout(String name) {
        this.binding.tabLayout.addTab(this.binding.tabLayout.newTab().setText(name));
    }

    /**
     * Requests one page of recommended goods for a business. pageIndex and pageSize pass straight
     * to the service call, so the paging arithmetic is done by the caller.
     */
    @Override
    public void getRecommendGoodsList(String businessId, int pageIndex, int pageSize) {
        addRequest(ServiceApi.getRecommendGoodsList(businessId, pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                handleRecommendGoodsResponse((String) data);
            }

            protected void handleRecommendGoodsResponse(String recommendGoodsResponse) {
                BaseResponse response = (BaseResponse) new Gson().fromJson(recommendGoodsResponse, new TypeToken<BaseResponse>() {
                }.getType());
                // On success the list goes to the presenter and the return skips the error path.
                // On a false isResult, the text of the data field is shown to the user as the
                // message.
                if (response.isResult()) {
                    List<GoodsBean> list = (List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    PlatformActivity.this.presenter.onGoodsLoaded(list);
                    return;
                }
                PlatformActivity.this.showMsg(response.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
                // On a network failure the observer's own msg is shown instead of any server text.
                PlatformActivity.this.showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // onFinish runs after either outcome and closes both the pull-down and the
                // load-more indicator. This class does not track which gesture led to the request,
                // so both must be closed.
                PlatformActivity.this.binding.refreshLayout.finishRefresh();
                PlatformActivity.this.binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Sends no business id but shares the success, error-message and indicator handling of
     * getRecommendGoodsList.
     */
    @Override
    public void getShopRecommendGoodsList(int pageIndex, int pageSize) {
        addRequest(ServiceApi.getShopRecommendGoodsList(pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                handleShopRecommendGoodsResponse((String) data);
            }

            protected void handleShopRecommendGoodsResponse(String shopRecommendGoodsResponse) {
                BaseResponse response = (BaseResponse) new Gson().fromJson(shopRecommendGoodsResponse, new TypeToken<BaseResponse>() {
                }.getType());
                if (response.isResult()) {
                    List<GoodsBean> list = (List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    PlatformActivity.this.presenter.onGoodsLoaded(list);
                    return;
                }
                PlatformActivity.this.showMsg(response.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
                PlatformActivity.this.showMsg(msg);
            }

            @Override
            protected void onFinish() {
                PlatformActivity.this.binding.refreshLayout.finishRefresh();
                PlatformActivity.this.binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * The request carries a business id, a category id and the page window; the reply is handled
     * the same way as the other goods fetchers.
     */
    @Override
    public void getStoreGoodsList(String businessId, String goodsClassifyId, int pageIndex, int pageSize) {
        addRequest(ServiceApi.getStoreGoodsList(businessId, goodsClassifyId, pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                handleStoreGoodsResponse((String) data);
            }

            protected void handleStoreGoodsResponse(String storeGoodsResponse) {
                BaseResponse response = (BaseResponse) new Gson().fromJson(storeGoodsResponse, new TypeToken<BaseResponse>() {
                }.getType());
                if (response.isResult()) {
                    List<GoodsBean> list = (List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    PlatformActivity.this.presenter.onGoodsLoaded(list);
                    return;
                }
                PlatformActivity.this.showMsg(response.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
                PlatformActivity.this.showMsg(msg);
            }

            @Override
            protected void onFinish() {
                PlatformActivity.this.binding.refreshLayout.finishRefresh();
                PlatformActivity.this.binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Identifies the business by name instead of by id; the reply handling matches the other goods
     * fetchers.
     */
    @Override
    public void getPlatformGoodsList(String businessName, int pageIndex, int pageSize) {
        addRequest(ServiceApi.getPlatformGoodsList(businessName, pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                handlePlatformGoodsResponse((String) data);
            }

            protected void handlePlatformGoodsResponse(String platformGoodsResponse) {
                BaseResponse response = (BaseResponse) new Gson().fromJson(platformGoodsResponse, new TypeToken<BaseResponse>() {
                }.getType());
                if (response.isResult()) {
                    List<GoodsBean> list = (List) new Gson().fromJson(response.getData().toString(), new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    PlatformActivity.this.presenter.onGoodsLoaded(list);
                    return;
                }
                PlatformActivity.this.showMsg(response.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
                PlatformActivity.this.showMsg(msg);
            }

            @Override
            protected void onFinish() {
                PlatformActivity.this.binding.refreshLayout.finishRefresh();
                PlatformActivity.this.binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<GoodsBean> goodBean) {
        // Replaces the rows the adapter shows, while addList below appends to them. A first page
        // should therefore come through setList and later pages through addList.
        this.adapter.setGoods(goodBean);
    }

    @Override
    public void addList(List<GoodsBean> goodBean) {
        this.adapter.appendGoods(goodBean);
    }

    @Override
    public void setTabMode(int mode) {
        // The mode value is passed to TabLayout unchanged, so it must be one of TabLayout's own
        // mode constants.
        this.binding.tabLayout.setTabMode(mode);
    }

    @Override
    public void onShopCardClick(GoodsBean betMallAppGetListModel) {
    }

    @Override
    public void oncLick(GoodsBean betMallAppGetListModel) {
        Intent intent = new Intent();
        // With SINGLE_TOP, a web view activity already on top of the task is reused rather than
        // stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        // The goods id travels under the key GoodsID; MyScoreActivity opens the same web activity
        // with a Url extra instead.
        intent.putExtra("GoodsID", betMallAppGetListModel.getGoodsID());
        startActivity(intent);
    }
}
