/*
 * Shows one advice entry and its reply, and lets the user rate the reply. It acts as a passive
 * view for ReplyDetailPresenter, which starts from the launching intent. The view methods
 * getReplyDetail and submitRating carry out the network requests. A fetched list goes back to the
 * presenter through bindReply, and the presenter then fills the text setters, the rating bar and
 * the submit button.
 */
package tw.solvetro.android.ui.Aika;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import api.ServiceApi;
import app.aika.contract.ReplyDetailPresenter;
import app.aika.presenter.ReplyDetailPresenterImpl;
import app.reply.RatingView;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.AikaReplyBean;
import tw.solvetro.android.bean.BaseResponse;

import zdyl.cust.android.R;

/**
 * 建议回复详情及评价
 */
@ContentView(R.layout.activity_reply_detail)
public class ReplyDetailActivity extends BaseActivity implements RatingView {

    @ViewInject(R.id.tv_submit_date)
    private TextView submitDateText;
    @ViewInject(R.id.tv_submit_content)
    private TextView submitContentText;
    @ViewInject(R.id.tv_reply_state)
    private TextView replyStateText;
    @ViewInject(R.id.tv_reply_date)
    private TextView replyDateText;
    @ViewInject(R.id.tv_reply_content)
    private TextView replyContentText;
    @ViewInject(R.id.tv_reply_people)
    private TextView replyPeopleText;
    @ViewInject(R.id.rating_bar)
    private AppCompatRatingBar ratingBar;
    @ViewInject(R.id.btn_submit)
    private Button submitButton;

    private ReplyDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true, "回复详情");
        presenter = new ReplyDetailPresenterImpl(this);
        // The same call runs again after a successful rating.
        presenter.loadFromIntent(getIntent());
    }

    @Event({R.id.iv_back, R.id.btn_submit})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // getRating returns a float; turning it into the int level that submitRating takes
                // is left to the presenter.
                presenter.submitRating(ratingBar.getRating());
                break;
        }
    }

    @Override
    public void getReplyDetail(String communityId, String replyId) {
        addRequest(ServiceApi.getProposalDetail(communityId, replyId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                // The reply is a BaseResponse envelope. Its data is turned back into text with
                // toString and parsed a second time as a list of AikaReplyBean.
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                if (response.isResult()) {
                    List<AikaReplyBean> list = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<AikaReplyBean>>() {
                            }.getType());
                    presenter.bindReply(list);
                } else {
                    // When the result is false, the data field carries the message shown to the
                    // user.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // Network failures and other failures both just show the message, and the screen
                // keeps whatever it already showed.
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // Progress is shown from onStart until onFinish for each request; the rating
                // request below does the same.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void submitRating(String replyId, int level, String communityId) {
        addRequest(ServiceApi.evaluateProposal(replyId, level, communityId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                // The message is shown whether or not the result succeeded. Only success triggers
                // the reload.
                showMsg(response.getData().toString());
                if (response.isResult()) {
                    // Reloaded, so the bar shows the stored level read-only.
                    presenter.loadFromIntent(getIntent());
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
    public void setCanSubmit(boolean canSubmit) {
        // GONE is used instead of INVISIBLE, so the hidden button takes up no space.
        submitButton.setVisibility(canSubmit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSubmitDate(String date) {
        // The setters add their own labels, so callers pass bare values. For example,
        // setReplyDate("x") shows 回复时间：x.
        submitDateText.setText(date + "  提交的建议");
    }

    @Override
    public void setSubmitContent(String content) {
        submitContentText.setText(content);
    }

    @Override
    public void setReplyDate(String date) {
        replyDateText.setText("回复时间：" + date);
    }

    @Override
    public void setReplyContent(String content) {
        replyContentText.setText(content);
    }

    @Override
    public void setReplyPeople(String people) {
        replyPeopleText.setText("回复人：" + people);
    }

    @Override
    public void setRatingBarIsIndicator(boolean indicator) {
        // An indicator bar cannot be changed by touch, so a shown rating stays as it is.
        ratingBar.setIsIndicator(indicator);
    }

    @Override
    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }

    @Override
    public void setReplyState(String state) {
        replyStateText.setText("回复状态：" + state);
    }
}
