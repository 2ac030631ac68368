/*
 * Third step of binding a house: the user verifies as the owner by entering the fields the project
 * requires, then the binding is submitted. RoomBindPresenter reads the intent and calls
 * getBindingRoomControl. The returned settings come back through onVCodeSent and decide, through
 * setTvVisibleControl, which input rows are shown. Tapping the code button leads to getVCode,
 * which stores the code and its expiry in the App2 singleton and then notifies the presenter.
 * Submitting leads to verifyRoomInfo, whose response goes to onHousesSelected, and exit finishes
 * the screen with RESULT_OK.
 */
package tw.solvetro.android.ui.House;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import api.ServiceApi;
import app.house.presenter.RoomBindPresenter;
import house.contract.BindRoomContract;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.utils.ScreenUtils;

import zdyl.cust.android.R;

/**
 * 绑定房屋第三步：按项目的规则填写业主姓名、手机号、身份证号和短信验证码，验证后绑定房屋。
 */
public class UserProvingActivity extends BaseActivity implements BindRoomContract.BindRoomView {
    /**
     * 短信验证码的有效期
     */
    private static final long VCODE_VALID_MILLIS = 5 * 60 * 1000;

    private BindRoomContract.BindRoomPresenter presenter;
    private TextView tvTitle;
    private TextView tvTitleLeft;
    private TextView tvHouses;
    private TextView tvMobile;
    private View llName;
    private View llMobile;
    private View llIdCard;
    private View llVCode;
    private EditText etName;
    private EditText etMobile;
    private EditText etIdCard;
    private EditText etVCode;
    private TextView tvVCode;
    private View btnSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_user_proving);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        tvHouses = (TextView) findViewById(R.id.tv_houses);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        llName = findViewById(R.id.ll_name);
        llMobile = findViewById(R.id.ll_mobile);
        llIdCard = findViewById(R.id.ll_idcard);
        llVCode = findViewById(R.id.ll_vcode);
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etIdCard = (EditText) findViewById(R.id.et_idcard);
        etVCode = (EditText) findViewById(R.id.et_vcode);
        tvVCode = (TextView) findViewById(R.id.tv_vcode);
        btnSubmit = findViewById(R.id.btn_submit);
        presenter = new RoomBindPresenter(this);
        // init runs before initFromIntent, and both run only after every view field is assigned,
        // because the presenter writes into these views.
        presenter.init();
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void setTvMobileText(String mobile) {
        tvMobile.setText(mobile);
    }

    @Override
    public void setTvVisibleControl(boolean name, boolean mobile, boolean vcode, boolean papers) {
        // Each flag shows or hides one row; for example (true, false, true, false) shows the name,
        // mobile and code rows and hides the ID card row.
        llName.setVisibility(name ? View.VISIBLE : View.GONE);
        // 验证码发到手机号上，要验证码时也要填手机号
        llMobile.setVisibility(mobile || vcode ? View.VISIBLE : View.GONE);
        llVCode.setVisibility(vcode ? View.VISIBLE : View.GONE);
        llIdCard.setVisibility(papers ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVCodeText(String text) {
        tvVCode.setText(text);
    }

    @Override
    public void tvHousesText(String communityOrRoom) {
        tvHouses.setText(communityOrRoom);
    }

    @Override
    public void initTitleBar() {
        tvTitle.setText("业主验证");
        tvTitleLeft.setText("返回");
    }

    @Override
    public void initListener() {
        tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvVCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 校验手机号后由 presenter 回调 getVCode
                presenter.onBindFailed(etMobile.getText().toString().trim());
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four inputs are trimmed and sent even when their rows are hidden; a hidden
                // field is then usually an empty string.
                presenter.onRoomSubmit(etName.getText().toString().trim(), etMobile.getText().toString().trim(),
                        etIdCard.getText().toString().trim(), etVCode.getText().toString().trim());
            }
        });
    }

    @Override
    public void getVCode(String mobile) {
        addRequest(ServiceApi.getVCode(mobile), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                // 验证码在客户端比对，保存下来并记下有效期
                App2.getInstance().setVCode(data);
                // The expiry is the current time plus 300000 ms, five minutes. Like the code, it
                // is kept in the App2 singleton, so it outlives this activity.
                App2.getInstance().setVCodeExpireTime(System.currentTimeMillis() + VCODE_VALID_MILLIS);
                showMsg("验证码已发送");
                presenter.onRequestVCode();
            }
        });
    }

    @Override
    public void showVCodeCountDown() {
        // The countdown state only disables the code button to block repeat requests; its text is
        // changed separately through setVCodeText.
        tvVCode.setEnabled(false);
    }

    @Override
    public void hideVCodeCountDown() {
        tvVCode.setEnabled(true);
    }

    @Override
    public void getBindingRoomControl(String communityID) {
        addRequest(ServiceApi.getBindingRoomControl(communityID), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                // The project's binding rules come back as a raw string for the presenter to
                // parse.
                presenter.onVCodeSent(data);
            }
        });
    }

    @Override
    public void hideBoard() {
        ScreenUtils.closeBoard(this);
    }

    @Override
    public void verifyRoomInfo(String communityID, String roomID, String ownerName, String mobile, String idCard, String verifyCode, String userID) {
        addRequest(ServiceApi.verifyRoomInfo(communityID, roomID, ownerName, mobile, idCard, verifyCode, userID), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                // The verification response goes to the presenter, which decides whether the
                // binding succeeded.
                presenter.onHousesSelected(data);
            }
        });
    }

    @Override
    public void exit() {
        // RESULT_OK is what RoomSignActivity waits for under REQUEST_USER_PROVING to close the
        // rest of the selection flow.
        setResult(RESULT_OK);
        finish();
    }
}
