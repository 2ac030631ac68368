/*
 * Screen where the user gives a star rating and submits it as a score. onCreate inflates the
 * data-binding layout, builds the presenter around this view and passes it the launching intent;
 * the presenter then drives the screen through the view methods below. Star changes and submit
 * taps are forwarded to the presenter, and getScore sends the score request, shows the reply text
 * and closes the screen one second after a successful result. setScore locks the bar so a given
 * score can no longer be changed.
 */
package tw.solvetro.android.ui.Notify;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RatingBar;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import api.ServiceApi;

import app.databinding.GradeBinding;

import signup.ScoreContract;
import signup.impl.ScorePresenterImpl;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;

import zdyl.cust.android.R;

/**
 * Description:打分页面
 */
public class GradeActivity extends BaseActivity implements ScoreContract.ScoreView {
    public static final String mUpBean = "mUpBean";
    public static final String mInfoId = "mInfoId";
    private ScoreContract.ScorePresenter presenter;
    private GradeBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before the presenter exists because every view method here reads it,
        // so any call the presenter makes during handleIntent needs it in place.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_grade);
        presenter = new ScorePresenterImpl(this);
        presenter.handleIntent(getIntent());

    }


    @Override
    public void initActionBar() {
        binding.titleBar.ivBack.setImageResource(R.mipmap.back_white);
        binding.titleBar.tvTitle.setTextColor(ContextCompat.getColor(this,R.color.white));
        binding.titleBar.tvTitle.setText("我要打分");
    }

    @Override
    public void initListener() {
        binding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Only the rating value is forwarded and the fromUser flag is dropped, so a rating
                // set from code through setScore also reaches the presenter once this listener is
                // installed.
                presenter.onRatingChanged(v);
            }
        });
        binding.createText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submitScore();
            }
        });
    }

    @Override
    public void setTvCreateVisible(int visible) {
        binding.createText.setVisibility(visible);
    }

    @Override
    public void setScore(int score) {
        // The int score becomes the bar's float rating, e.g. 4 shows four full stars.
        binding.ratingBar.setRating(score);
        // Indicator mode makes the bar display-only, so the user cannot drag a score that has
        // already been set.
        binding.ratingBar.setIsIndicator(true);
    }

    @Override
    public void getScore(String userId, String communityId, String houseId, String infoId, int score) {
        // addRequest runs the call with this observer, whose onStart and onFinish show and hide
        // the progress overlay around the request.
        addRequest(ServiceApi.makeScore(userId, communityId, houseId, infoId, score), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                onResponse(s);
            }

            protected void onResponse(String s) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponse>() {
                }.getType();
                BaseResponse baseResponse = gson.fromJson(s, type);
                // The data field is shown as the message whether the result is true or false.
                showMsg(baseResponse.getData().toString());
                if (baseResponse.isResult()) {
                    // The one-second delay keeps the message visible before the screen closes on
                    // success.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isRequestSuccess, String errorMessage) {
                showMsg(errorMessage);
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
}
