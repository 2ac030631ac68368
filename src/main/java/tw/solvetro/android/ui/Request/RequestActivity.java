/*
 * A visitor-request screen. It shows a village name and a count, lets the user step the count up
 * or down and tick an agreement box, and submits a car number and a visitor name. The presenter is
 * built with this activity as its view, and every user action is forwarded to it. The view methods
 * here are how it updates text, starts the two network calls and opens the resulting page.
 * getDoorCardList hands a parsed OpenBean list to the presenter, and getVisitorQRCode passes the
 * returned data to presenter.openWeb, which reaches showWebActivity to show it in a web view.
 */
package tw.solvetro.android.ui.Request;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.ServiceApi;
import app.databinding.ActivityRequestBinding;

import tw.solvetro.android.base.BaseNewActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.OpenBean;
import tw.solvetro.android.ui.Web.MyWebViewActivity;

import visitor.VisitorPresenterImpl;
import visitor.VisitorContract;

import zdyl.cust.android.R;

public class RequestActivity extends BaseNewActivity implements VisitorContract.VisitorView {
    private VisitorContract.VisitorPresenter presenter;
    private ActivityRequestBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before the presenter is created and initialised, so every view method
        // that touches binding has its views ready once the presenter starts calling back.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_request);
        presenter = new VisitorPresenterImpl(this);
        presenter.init(getIntent());
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void initListener() {
        // Each listener only forwards to the presenter; the count, the agreement flag and
        // validation are handled there, not in this activity.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 减
        binding.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changeNumber(false);
            }
        });

        // 加
        binding.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changeNumber(true);
            }
        });

        binding.cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setAgreed(isChecked);
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before submission, so a blank or space-only field
                // reaches the presenter as an empty string rather than null.
                presenter.submitVisitor(binding.etCarNumber.getText().toString().trim(),binding.etVisitorName.getText().toString().trim());
            }
        });
    }




    @Override
    public void setTvVillageText(String text) {
        binding.tvVillage.setText(text);
    }

    @Override
    public void setTvNumber(String text) {
        binding.tvNumber.setText(text);
    }

    @Override
    public void getDoorCardList(String unitId, String userName) {
        // addRequest comes from the base activity; onStart and onFinish show and hide the progress
        // indicator around the call.
        addRequest(ServiceApi.getDoorCardList(unitId,userName), new BaseObserver<String>(){
            @Override
            protected void onSuccess(String data) {
                handleSuccess(data);
            }

            protected void handleSuccess(String data){
                // The reply is first read as a generic BaseResponse; its result flag picks between
                // parsing the payload and showing it as an error message.
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()){
                    // The payload is turned back into JSON text with toString and parsed again;
                    // the TypeToken carries the List<OpenBean> element type that a plain class
                    // literal would lose to erasure.
                    List<OpenBean> openBeans = new Gson().fromJson(response.getData().toString(), new TypeToken<List<OpenBean>>() {
                    }.getType());
                    presenter.showPersonList(openBeans);
                }else{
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
    public void getVisitorQRCode(String villageId, String cusName, String CarNumber, String  DoorCardId, String strTime, String strSum) {
        addRequest(ServiceApi.createVisitorQrCode(villageId, cusName, CarNumber, DoorCardId, strTime, strSum), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                handleSuccess(data);
            }
            protected void handleSuccess(String data){
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()){
                    // On success the payload text itself is handed to the presenter as the QR-code
                    // address to open.
                    presenter.openWeb(response.getData().toString());
                }else{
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
    public void showWebActivity(String qrCodeUrl) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_SINGLE_TOP keeps a second tap from stacking another web view when one is
        // already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        intent.putExtra("Url", qrCodeUrl);
        intent.putExtra("state", "fl");
        startActivity(intent);
    }
}
