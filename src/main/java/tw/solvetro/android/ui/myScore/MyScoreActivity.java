/*
 * Shows the user's points screen: account, date and balance text above a pull-to-refresh, paged
 * history list, with links to a rules web page and to the coupon exchange screen. It is the view
 * half of MyScoreContract. onCreate builds the presenter and calls init, and back, rule and coupon
 * taps plus refresh gestures are forwarded to it. The presenter's calls arrive through the fetch,
 * set and navigation methods here. Both requests hand their parsed results to the presenter rather
 * than drawing them directly.
 */
package tw.solvetro.android.ui.myScore;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import api.ServiceApi;

import app.databinding.MyScoreBinding;

import adapter.ScoreRecordAdapter;

import score.contract.MyScoreContract;
import score.presenter.MyScorePresenterImpl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.myScore.MyScoreListBean;
import tw.solvetro.android.ui.Web.MyWebViewActivity;

import zdyl.cust.android.R;

public class MyScoreActivity extends BaseActivity implements MyScoreContract.MyScoreView {
    private ScoreRecordAdapter adapter;
    private MyScoreBinding binding;
    private MyScoreContract.MyScorePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before presenter.init runs, because the init and set callbacks it
        // may trigger all write through it.
        this.binding = (MyScoreBinding) DataBindingUtil.setContentView(this, R.layout.activity_my_score);
        this.presenter = new MyScorePresenterImpl(this);
        this.presenter.init();
    }

    @Override
    public void initListener() {
        this.binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyScoreActivity.this.finish();
            }
        });
        this.binding.tvRuleScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyScoreActivity.this.presenter.toScoreRule();
            }
        });
        this.binding.tvTicketScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyScoreActivity.this.presenter.toCouponExchange();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        this.binding.tvRuleScore.getPaint().setFlags(8);
        this.binding.countdownLine.setPercentage(30.0f);
        this.adapter = new ScoreRecordAdapter(this);
        this.binding.rlMyscore.setLayoutManager(new LinearLayoutManager(this));
        this.binding.rlMyscore.setAdapter(this.adapter);
    }

    @Override
    public void initRefresh() {
        this.binding.refresh.setSunStyle(true);
        // Enables the pull-up gesture, so onRefreshLoadMore below can fire at all.
        this.binding.refresh.setLoadMore(true);
        this.binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                MyScoreActivity.this.presenter.loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // When the presenter reports no more pages, no request is sent. Both indicators
                // are closed here, because otherwise no onFinish would ever stop the load-more
                // spinner.
                if (!MyScoreActivity.this.presenter.checkNoMoreData()) {
                    MyScoreActivity.this.presenter.loadNextPage();
                } else {
                    MyScoreActivity.this.binding.refresh.finishRefresh();
                    MyScoreActivity.this.binding.refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void autoRefresh() {
        this.binding.refresh.autoRefresh();
    }

    @Override
    public void getMyCurrScore(String userId) {
        // Fetches the current balance. It shares the refresh indicators with the list request, so
        // whichever finishes first closes them.
        addRequest(ServiceApi.getCurrScore(userId), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                handleCurrScoreResponse((String) data);
            }

            protected void handleCurrScoreResponse(String currScoreResponse) {
                // Only the envelope is parsed with Gson here; the data field is read as a plain
                // JSONObject below.
                BaseResponse response = (BaseResponse) new Gson().fromJson(currScoreResponse, BaseResponse.class);
                if (response.isResult()) {
                    try {
                        JSONObject object = new JSONObject(response.getData().toString());
                        // optInt returns 0 when the key is missing or its value is not numeric.
                        // For example, a data field of {"PointBalance":120} gives 120, while {}
                        // gives 0 and still calls setScore.
                        int score = object.optInt("PointBalance");
                        MyScoreActivity.this.presenter.setScore(score);
                    } catch (JSONException e) {
                        // A data field whose text is not a JSON object ends here: the trace is
                        // printed and the presenter's score is left unchanged.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
            }

            @Override
            protected void onFinish() {
                // All three finish calls run after either outcome, closing the pull-down, the
                // refreshing state and the load-more indicator whichever gesture started the
                // request.
                MyScoreActivity.this.binding.refresh.finishRefresh();
                MyScoreActivity.this.binding.refresh.finishRefreshing();
                MyScoreActivity.this.binding.refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void getMyScoreList(String userId, String communityId, int pageSize, int pageIndex) {
        addRequest(ServiceApi.getScoreList(userId, pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                handleScoreListResponse((String) data);
            }

            protected void handleScoreListResponse(String scoreListResponse) {
                BaseResponse response = (BaseResponse) new Gson().fromJson(scoreListResponse, BaseResponse.class);
                if (response.isResult()) {
                    // The data field is passed on as raw text; the presenter parses it and chooses
                    // whether setList or addList receives the rows.
                    MyScoreActivity.this.presenter.onListResponse(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
            }

            @Override
            protected void onFinish() {
                MyScoreActivity.this.binding.refresh.finishRefresh();
                MyScoreActivity.this.binding.refresh.finishRefreshing();
                MyScoreActivity.this.binding.refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setAccountText(String account) {
        this.binding.tvAccountScore.setText(account);
    }

    @Override
    public void setCurrTimeText(String currTime) {
        this.binding.tvDateScore.setText(currTime);
    }

    @Override
    public void setMyScoreText(String score) {
        this.binding.tvNumScore.setText(score);
    }

    @Override
    public void setList(List<MyScoreListBean> list) {
        // A null or empty list swaps the history view for the no-content placeholder; any
        // non-empty list swaps back.
        if (list == null || list.size() == 0) {
            this.binding.rlNoContent.setVisibility(View.VISIBLE);
            this.binding.rlMyscore.setVisibility(View.GONE);
        } else {
            this.binding.rlNoContent.setVisibility(View.GONE);
            this.binding.rlMyscore.setVisibility(View.VISIBLE);
        }
        // The adapter still receives the list when it is null or empty, after the visibility
        // switch.
        this.adapter.setList(list);
    }

    @Override
    public void addList(List<MyScoreListBean> list) {
        // Appending leaves the placeholder and list visibility as they were.
        this.adapter.addList(list);
    }

    @Override
    public void toCouponExchangeActivity(int score) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The key score is the one CouponExchangeActivity reads with getIntExtra, defaulting to 0.
        intent.putExtra("score", score);
        intent.setClass(this, CouponExchangeActivity.class);
        startActivity(intent);
    }

    @Override
    public void toScoreRuleActivity(String ruleUrl) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        // The rules page URL travels under the key Url; PlatformActivity opens the same web
        // activity with GoodsID instead.
        intent.putExtra("Url", ruleUrl);
        startActivity(intent);
    }
}
