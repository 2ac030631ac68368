/*
 * Sign-up form for an activity, with editable name, mobile and number fields and read-only room
 * and date text. onCreate inflates the binding and gives the launching intent to the presenter,
 * which fills the fields and button texts through the setters. The right title button asks the
 * presenter to cancel an existing application, and the main button submits the three typed values.
 * getApply and getCancelApply send the requests, show progress while they run, show the returned
 * message when there is one, and close the screen one second after a successful result.
 */
package tw.solvetro.android.ui.Notify;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import api.ServiceApi;

import app.databinding.ActivitySignUpBinding;

import titlebar.TitleBar;

import signup.SignUpContract;
import signup.impl.SignUpPresenterImpl;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;

import zdyl.cust.android.R;

public class SignUpActivity extends BaseActivity implements SignUpContract.SignUpView {
    public static final String mUpBean = "mUpBean";
    public static final String mInfoId = "mInfoId";
    private TitleBar titleBar;
    private ActivitySignUpBinding binding;
    private SignUpContract.SignUpPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the presenter is created because every view method reads the binding,
        // including any the presenter calls during handleIntent.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        presenter = new SignUpPresenterImpl(this);
        presenter.handleIntent(getIntent());

    }


    @Override
    public void initActionBar() {
        binding.titleBar.ivBack.setImageResource(R.mipmap.back_white);
        binding.titleBar.tvTitle.setTextColor(ContextCompat.getColor(this,R.color.white));
        // The right title text is styled here but its content comes later from
        // setTvTitleRightText.
        binding.titleBar.tvRight.setTextColor(ContextCompat.getColor(this,R.color.white));
        binding.titleBar.tvTitle.setText("我要报名");
    }

    @Override
    public void initListener() {
        binding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.cancelApply();
            }
        });
        binding.signUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three fields are read at tap time as plain strings, and any checks on them
                // are left to the presenter.
                presenter.submitApply(binding.userNameEdit.getText().toString(), binding.mobileEdit.getText().toString(), binding.numberEdit.getText().toString());
            }
        });
    }

    @Override
    public void setTvTitleRightText(String text) {
        binding.titleBar.tvRight.setText(text);
    }

    @Override
    public void setTvSignUpText(String text) {
        binding.signUpText.setText(text);
    }

    @Override
    public void setTvUserNameText(String text) {
        binding.userNameEdit.setText(text);
    }

    @Override
    public void setTvRoomNameText(String text) {
        binding.roomNameText.setText(text);
    }

    @Override
    public void setTvMobileText(String text) {
        binding.mobileEdit.setText(text);
    }

    @Override
    public void setTvNumber(String text) {
        binding.numberEdit.setText(text);
    }

    @Override
    public void setTvDataText(String text) {
        binding.dataText.setText(text);
    }

    @Override
    public void getCancelApply(String userId, String communityId, String houseId, String infoId) {
        // Cancels the user's application for the activity identified by infoId for this house and
        // community.
        addRequest(ServiceApi.cancelActivityApply(userId, communityId, houseId, infoId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                onResponse(s);
            }

            protected void onResponse(String s) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponse>() {
                }.getType();
                BaseResponse baseResponse = gson.fromJson(s, type);
                // The message is shown only when data is present, so a reply without data shows
                // nothing.
                if (baseResponse.getData() != null) {
                    showMsg(baseResponse.getData().toString());
                }
                if (baseResponse.isResult()) {
                    // Waits one second so the message can be read before the screen closes.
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
                // The progress overlay covers the request and is hidden again in onFinish.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void getApply(String userId, String communityId, String houseId, String infoId, String phone, String mobile, String userName, String dateTime) {
        // Both phone and mobile are sent along with the name and the date text; the reply is
        // handled the same way as a cancel.
        addRequest(ServiceApi.applyActivity(userId, communityId, houseId, infoId, phone, mobile, userName, dateTime), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                onResponse(s);
            }

            protected void onResponse(String s) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponse>() {
                }.getType();
                BaseResponse baseResponse = gson.fromJson(s, type);
                if (baseResponse.getData() != null) {
                    showMsg(baseResponse.getData().toString());
                }
                // On a false result the form stays open so the user can change the values and
                // submit again.
                if (baseResponse.isResult()) {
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
