/*
 * Lets the user enter how many points to spend on a deduction, shows the rate and the resulting
 * amount, and returns the choice to the launching screen as an activity result. The
 * PointDeductionContract presenter reads the launch intent in init, receives every edit of the
 * points field and the confirm tap, and asks this view to fetch a deduction rule either for
 * property fees or for goods. Each outcome of a rule request leads to one calculateDiscount call,
 * with the parsed rule or with null, followed by hiding the progress indicator.
 */
package tw.solvetro.android.ui.myScore;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import api.ServiceApi;

import app.databinding.ActivityScoreExchangeBinding;

import score.contract.PointDeductionContract;
import score.presenter.PointDeductionPresenterImpl;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.myScore.DeductionRuleForFees;

import zdyl.cust.android.R;

public class ScoreExchangeActivity extends BaseActivity implements PointDeductionContract.PointDeductionView {
    public static final String IsShop = "IsShop";
    public static final String ShopAmount = "ShopAmount";
    public static final String UserPointBalance = "UserPointBalance";
    public static final String canUserScoreFees = "canUserScoreFees";
    private ActivityScoreExchangeBinding binding;
    private PointDeductionContract.PointDeductionPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityScoreExchangeBinding) DataBindingUtil.setContentView(this, R.layout.activity_score_exchange);
        // The binding is assigned before the presenter is built, so the view callbacks that
        // init(getIntent()) may make can already write to the layout.
        this.presenter = new PointDeductionPresenterImpl(this);
        this.presenter.init(getIntent());
    }

    @Override
    public void initListener() {
        this.binding.etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every keystroke, deletion or paste reaches the presenter as the untrimmed full
                // text, including an empty string when the field is cleared.
                ScoreExchangeActivity.this.presenter.onPointsInput(editable.toString());
            }
        });
        this.binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through exit, so the launching screen receives a result even
                // when nothing was confirmed.
                ScoreExchangeActivity.this.exit();
            }
        });
        this.binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm passes the text trimmed, unlike the per-edit callback above; the
                // presenter validates it and decides whether toCurrentFeesFragment follows.
                ScoreExchangeActivity.this.presenter.onConfirm(ScoreExchangeActivity.this.binding.etScore.getText().toString().trim());
            }
        });
    }

    @Override
    public void toCurrentFeesFragment(int inputScore, double queryMoney) {
        Intent intent = new Intent();
        intent.putExtra("inputScore", inputScore);
        intent.putExtra("queryMoney", queryMoney);
        intent.putExtra("backFrom", "Score");
        // Both this method and exit set the same result code, so the caller tells a confirmed
        // deduction from a plain return by the DirectReturn extra, which only exit sets. Both mark
        // backFrom as Score.
        setResult(-1, intent);
        finish();
    }

    @Override
    public void exit() {
        Intent intent = new Intent();
        intent.putExtra("backFrom", "Score");
        intent.putExtra("DirectReturn", true);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void setScoreText(String score) {
        this.binding.tvScore.setText(score);
    }

    @Override
    public void setScoreRateText(String rate) {
        this.binding.tvScoreRate.setText(rate);
    }

    @Override
    public void setQueryMoney(String queryMoney) {
        this.binding.tvQueryMoney.setText(queryMoney);
    }

    @Override
    public void getPointDeductionRuleAboutPropertyFees(String communityId, String houseCode) {
        // Looks up the points rule for one community and house.
        addRequest(ServiceApi.getPointDeductionRuleAboutPropertyFees(communityId, houseCode), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                handlePropertyFeesRuleResponse((String) data);
            }

            protected void handlePropertyFeesRuleResponse(String ruleResponse) {
                BaseResponse response = (BaseResponse) new Gson().fromJson(ruleResponse, BaseResponse.class);
                // A rule is passed on only when isResult is true. A false result goes to the same
                // null call as a network failure, so the presenter has a single no-rule case.
                if (response.isResult()) {
                    DeductionRuleForFees r = (DeductionRuleForFees) new Gson().fromJson(response.getData().toString(), new TypeToken<DeductionRuleForFees>() {
                    }.getType());
                    ScoreExchangeActivity.this.presenter.calculateDiscount(r);
                    return;
                }
                ScoreExchangeActivity.this.presenter.calculateDiscount(null);
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
                ScoreExchangeActivity.this.presenter.calculateDiscount(null);
            }

            @Override
            protected void onFinish() {
                // Runs after success or failure, so the progress indicator is hidden whichever
                // branch called calculateDiscount.
                ScoreExchangeActivity.this.setProgressVisible(false);
            }
        });
    }

    @Override
    public void getPointDeductionRuleAboutGoods(String goodsType, int forFees) {
        // Same reply handling as the property-fee lookup; only the request differs, keyed by
        // goodsType and the forFees integer passed straight to the service.
        addRequest(ServiceApi.getPointDeductionRuleAboutGoods(goodsType, forFees), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object data) {
                handleGoodsRuleResponse((String) data);
            }

            protected void handleGoodsRuleResponse(String ruleResponse) {
                BaseResponse response = (BaseResponse) new Gson().fromJson(ruleResponse, BaseResponse.class);
                if (response.isResult()) {
                    // The data text is parsed into the same DeductionRuleForFees type used for
                    // property fees, so the presenter computes both kinds of discount from one
                    // shape.
                    DeductionRuleForFees r = (DeductionRuleForFees) new Gson().fromJson(response.getData().toString(), new TypeToken<DeductionRuleForFees>() {
                    }.getType());
                    ScoreExchangeActivity.this.presenter.calculateDiscount(r);
                    return;
                }
                ScoreExchangeActivity.this.presenter.calculateDiscount(null);
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
                ScoreExchangeActivity.this.presenter.calculateDiscount(null);
            }

            @Override
            protected void onFinish() {
                ScoreExchangeActivity.this.setProgressVisible(false);
            }
        });
    }
}
