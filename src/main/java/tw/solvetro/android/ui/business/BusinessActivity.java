/*
 * Shows the nearby-store screen: a five-column grid of top-level categories, a three-column grid
 * of recommended goods and a vertical list of top goods per category, each list with its own
 * adapter. onCreate binds the layout, then creates and starts a TopGoodsPresenterImpl that holds
 * this activity as its view. The three get methods send requests through addRequest, parse the
 * body and hand the lists to the presenter's on...Loaded callbacks, while the matching set methods
 * only replace adapter contents. Clicks on categories, goods and top-goods headers all end in
 * toGoodsListActivity or toGoodsDetailActivity.
 */
package tw.solvetro.android.ui.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import api.ServiceApi;

import app.business.adapter.GoodsListAdapter;
import app.business.adapter.StoreTopGoodsAdapter;
import app.business.adapter.TopKindsAdapter;
import app.business.presenter.TopGoodsContract;
import app.databinding.ActivityBusinessBinding;

import goods.presenter.TopGoodsPresenterImpl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.solvetro.android.base.BaseNewActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.business.GoodsBean;
import tw.solvetro.android.bean.shop.TopGoodsBean;
import tw.solvetro.android.bean.shop.TopKindsBean;
import tw.solvetro.android.ui.Web.MyWebViewActivity;

import zdyl.cust.android.R;

public class BusinessActivity extends BaseNewActivity implements TopKindsAdapter.OnKindClickListener, GoodsListAdapter.OnGoodsClickListener, StoreTopGoodsAdapter.OnTopGoodsListener, TopGoodsContract.TopGoodsView {
    private ActivityBusinessBinding binding;
    private TopKindsAdapter topKindsAdapter;
    private GoodsListAdapter goodsAdapter;
    private StoreTopGoodsAdapter topGoodsAdapter;
    /**
     * Assigned in onCreate and used by the see-more listener and every request callback, so none
     * of those may run before onCreate has set it.
     */
    private TopGoodsContract.TopGoodsPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before the presenter is created, so any view method reached from
        // presenter.start() already finds the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_business);
        presenter = new TopGoodsPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void initActionBar() {
        binding.actionBar.tvTitle.setText(getResources().getString(R.string.nearby_store));
    }

    @Override
    public void initRecycleView() {
        topKindsAdapter = new TopKindsAdapter(this, this);
        // Five columns, so categories are laid out in rows of five items.
        GridLayoutManager mGridMgr = new GridLayoutManager(this, 5);
        binding.rvTopKinds.setLayoutManager(mGridMgr);
        // Tells RecyclerView that adapter changes do not change the list's own size, so content
        // updates skip re-measuring the view itself.
        binding.rvTopKinds.setHasFixedSize(true);
        binding.rvTopKinds.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, this list and the two below do not take part in nested
        // scrolling with their parent.
        binding.rvTopKinds.setNestedScrollingEnabled(false);
        binding.rvTopKinds.setAdapter(topKindsAdapter);

        goodsAdapter = new GoodsListAdapter(this, this);
        // Recommended goods use a three-column grid, the same span as the goods grid in
        // GoodsListActivity.
        binding.rvGoods.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvGoods.setHasFixedSize(true);
        binding.rvGoods.setNestedScrollingEnabled(false);
        binding.rvGoods.setItemAnimator(new DefaultItemAnimator());
        binding.rvGoods.setAdapter(goodsAdapter);

        topGoodsAdapter = new StoreTopGoodsAdapter(this, this);
        // Top goods are stacked vertically, one entry per row.
        binding.rvTopGoods.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTopGoods.setHasFixedSize(true);
        binding.rvTopGoods.setNestedScrollingEnabled(false);
        binding.rvTopGoods.setItemAnimator(new DefaultItemAnimator());
        binding.rvTopGoods.setAdapter(topGoodsAdapter);
    }

    @Override
    public void initListener() {
        binding.actionBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter decides what see-more does; the activity only forwards the tap.
                presenter.onSeeMoreClick();
            }
        });
    }

    /**
     * 获取顶级分类
     */
    @Override
    public void getTopCategoryList() {
        // This request builds a ServiceApi instance and calls an instance method, while the other
        // two requests call static ServiceApi methods.
        ServiceApi api = new ServiceApi();
        // onStart and onFinish show and hide the progress view around the request, as in the other
        // two requests.
        addRequest(api.topCategoryList(), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseTopKindsResponse((String) data);
            }

            protected void parseTopKindsResponse(String data) {
                try {
                    // Parsed with org.json instead of BaseResponse; because data is read with
                    // getString before Result is checked, a body without a data field throws
                    // JSONException even when Result is false.
                    JSONObject object = new JSONObject(data);
                    boolean result = object.getBoolean("Result");
                    String jsonStr = object.getString("data");
                    if (result) {
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<TopKindsBean>, which Gson needs to build typed list elements.
                        List<TopKindsBean> topKindsList = new Gson().fromJson(jsonStr, new TypeToken<List<TopKindsBean>>() {}.getType());
                        presenter.onTopKindsLoaded(topKindsList);
                    } else {
                        // A false Result is not shown to the user; the presenter gets null instead
                        // of a list.
                        presenter.onTopKindsLoaded(null);
                    }
                } catch (JSONException e) {
                    // On a malformed body the error is logged and the presenter receives null,
                    // as for a false Result.
                    e.printStackTrace();
                    presenter.onTopKindsLoaded(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // Network and server failures show the message supplied by BaseObserver; the
                // presenter is not told.
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTopKindsList(List<TopKindsBean> topKindsList) {
        topKindsAdapter.setKinds(topKindsList);
    }

    @Override
    public void getRecommendGoodsList(String typeId, int pageIndex, int pageSize) {
        // Requests one page of nearby recommended goods using pageIndex and pageSize.
        addRequest(ServiceApi.nearbyRecommendGoodsList(pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseRecommendGoodsResponse((String) data);
            }

            protected void parseRecommendGoodsResponse(String data) {
                // The body is decoded twice: first into BaseResponse to read the result flag, then
                // the string form of its data field is decoded as a List<GoodsBean>.
                BaseResponse response = new Gson().fromJson(data, new TypeToken<BaseResponse>() {}.getType());
                if (response.isResult()) {
                    List<GoodsBean> list = new Gson().fromJson(response.getData().toString(),new TypeToken<List<GoodsBean>>() {}.getType());
                    presenter.onRecommendLoaded(list);
                } else {
                    // On a false result the data field is shown as the message and the presenter
                    // receives nothing.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setList(List<GoodsBean> recommendList) {
        goodsAdapter.setGoods(recommendList);
    }

    @Override
    public void getTopCategoryGoodsList() {
        // Same two-step decode as the recommend request, but the data field becomes a list of
        // TopGoodsBean for the top-goods list.
        addRequest(ServiceApi.topCategoryGoodsList(), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseTopGoodsResponse((String) data);
            }
            protected void parseTopGoodsResponse(String data) {
                BaseResponse response = new Gson().fromJson(data, new TypeToken<BaseResponse>() {}.getType());
                if (response.isResult()) {
                    List<TopGoodsBean> list = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<TopGoodsBean>>() {}.getType());
                    presenter.onTopGoodsLoaded(list);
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
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTopGoodsList(List<TopGoodsBean> topGoodsList) {
        topGoodsAdapter.setTopGoods(topGoodsList);
    }

    @Override
    public void click(TopKindsBean kindsBean) {
       // A category tap opens the goods list for that category's ID and name, with isRecommend
       // false.
       toGoodsListActivity(kindsBean.getTypeID(),kindsBean.getTypeName(),false);
    }



    @Override
    public void oncLick(GoodsBean goodsBean) {
        // Both goods-click callbacks, oncLick here and onGoodClick below, go through the same
        // detail path.
        toGoodsDetailActivity(goodsBean);
    }

    //商品分类details
    @Override
    public void toGoodsListActivity(String typeID, String typeName, boolean isRecommend) {
        Intent intent = new Intent();
        // If GoodsListActivity is already at the top of the task, SINGLE_TOP delivers the intent
        // to that instance instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, GoodsListActivity.class);
        // The extra keys are GoodsListActivity's own constants, so sender and receiver use the
        // same strings.
        intent.putExtra(GoodsListActivity.TYPE_ID, typeID);
        intent.putExtra(GoodsListActivity.TYPE_NAME, typeName);
        intent.putExtra(GoodsListActivity.IS_Recommend, isRecommend);
        startActivity(intent);
    }

    @Override
    public void setTvSeeMoreVisible(int visible) {
        // visible is a View visibility constant such as View.VISIBLE or View.GONE, passed straight
        // to setVisibility.
        binding.tvSeeMore.setVisibility(visible);
    }

    /**
     * 商品详情
     *
     * @param goodsBean 商品bean
     */
    public void toGoodsDetailActivity(GoodsBean goodsBean) {
        // A null goodsBean does nothing instead of opening an empty detail page.
        if(goodsBean!=null){
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, MyWebViewActivity.class);
            intent.putExtra("GoodsID", goodsBean.getGoodsID());
            // IsNearByStore is set to true only on this path; the detail path in GoodsListActivity
            // sends GoodsID alone.
            intent.putExtra("IsNearByStore",true);
            startActivity(intent);
        }

    }

    /**
     * 查看更多
     */
    @Override
    public void onSeeMoreCLick(TopGoodsBean topGoodsBean) {
        // See-more on a top-goods header opens the full list for that header's category, not a
        // recommended list.
        toGoodsListActivity(topGoodsBean.getTypeID(), topGoodsBean.getTypeName(),false);
    }

    @Override
    public void onGoodClick(GoodsBean goodsBean) {
        toGoodsDetailActivity(goodsBean);
    }
}
