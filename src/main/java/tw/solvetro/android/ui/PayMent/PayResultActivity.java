/*
 * Shows the outcome of a payment. xUtils injects the layout and views, and the activity sets up
 * its title bar. A PayResultPresenter then reads the launching intent and calls back through
 * PayResultView to fill in the result drawing, time, result text and colour, tip and contact
 * phone. The presenter can also trigger a points-return request for property fees, reported
 * through short messages with a progress indicator, and a centred dialog announcing points earned.
 */
package tw.solvetro.android.ui.PayMent;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.databinding.DialogScoreSigninBinding;
import app.fees.PayResultPresenter;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import api.ServiceApi;

import pay.view.IntentHandler;

import paycontract.PayResultView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.view.PayResultDrawView;

import zdyl.cust.android.R;

/**
 * 功能：支付结果回显
 */

@ContentView(R.layout.layout_pay_result)
public class PayResultActivity extends BaseActivity implements PayResultView {
    /**
     * Not injected like the views below; it is built in code in getMainKeysProperty before the
     * presenter handles the intent.
     */
    private titlebar.TitleBar titleBar;
    @ViewInject(R.id.prd_view)
    private PayResultDrawView drawView;
    @ViewInject(R.id.tv_result)
    private AppCompatTextView resultText;
    @ViewInject(R.id.tv_time)
    private AppCompatTextView timeText;
    @ViewInject(R.id.tv_tips)
    private AppCompatTextView tipsText;
    @ViewInject(R.id.tv_tel)
    private AppCompatTextView telText;

    private IntentHandler presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMainKeysProperty();
    }

    private void getMainKeysProperty() {
        titleBar = new titlebarimpl.TitleBarImpl(this);
        titleBar.setMode(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true, getString(R.string.pay_result));
        presenter = new PayResultPresenter(this);
        presenter.handleIntent(getIntent());
    }

    /**
     * xUtils binds this private method to clicks on iv_back; the back button is the only case
     * handled, and it closes the screen.
     */
    @Event(value = {R.id.iv_back})
    private void click(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showResultView(int resultType) {
        drawView.setResultType(resultType);
    }

    @Override
    public void showResultTime(String time) {
        timeText.setText(time);
    }

    @Override
    public void setTvResultTextColor(boolean success) {
        if (success) {
            // Success shows blue result text and failure red, with both colours taken from the
            // com.cjj library's resources.
            resultText.setTextColor(ContextCompat.getColor(this, com.cjj.R.color.material_blue));
        }else {
            resultText.setTextColor(ContextCompat.getColor(this, com.cjj.R.color.material_red));
        }
    }

    @Override
    public void setTvTipsText(int state) {
        // Tip text by state: 1 and 3 show the success tip, 2 the waiting tip, 4 and 7 the lock
        // tip, 5 the error tip and 6 the cancel tip; any other state leaves the tip empty.
        String text = "";
        switch (state) {
            case 1:
                text = getString(R.string.pay_success_tips);
                break;
            case 2:
                text = getString(R.string.pay_wait_tips);
                break;
            case 3:
                text = getString(R.string.pay_success_tips);
                break;
            case 4:
                text = getString(R.string.pay_lock_tips);
                break;
            case 5:
                text = getString(R.string.pay_err_tips);
                break;
            case 6:
                text = getString(R.string.pay_cancel_tips);
                break;
            case 7:
                text = getString(R.string.pay_lock_tips);
                break;
        }
        tipsText.setText(text);
    }

    @Override
    public void setTvTelText(String tel) {
        // The phone number is substituted into the pay_contact_tips format string.
        telText.setText(String.format(getString(R.string.pay_contact_tips), tel));
    }

    @Override
    public void pointReturnWithPropertyFees(String custId, String custName, String custTel, String billAmount, String orderNo) {
        // The progress indicator shows in onStart and hides in onFinish. A successful reply is a
        // JSON string parsed into BaseResponse, and whichever way its result flag goes, its data
        // is shown as a message.
        addRequest(ServiceApi.returnPointsPropertyFees(custId, custName, custTel,billAmount, orderNo), new BaseObserver() {
            @Override
            protected void onSuccess(Object value) {
                parseResponse((String) value);
            }

            protected void parseResponse(String value) {
                BaseResponse response = new Gson().fromJson(value, BaseResponse.class);
                if (response.isResult()) {
                    showMsg(response.getData().toString());
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // On failure, whether a network error or not, the message supplied by the observer
                // is shown.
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
    public void showPresenterPointsDialog(int presenterPoint) {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        DialogScoreSigninBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_score_signin, null, false);
        // Title and number sit in separate views, so for 20 points the dialog reads "获得积分：+"
        // beside "20".
        mBinding.tvTitle.setText("获得积分：+");
        mBinding.tvScoreCheckin.setText(String.valueOf(presenterPoint));
        dialog.setContentView(mBinding.getRoot());
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        // Centres the dialog window; the assert above only runs when assertions are enabled.
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        dialog.show();
    }

    @Override
    public void setTvResultText(String errorMsg) {
        resultText.setText(errorMsg);
    }
}
