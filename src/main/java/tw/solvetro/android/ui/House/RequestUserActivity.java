/*
 * Form for inviting a household member: the user picks one of two roles, enters a name and mobile
 * number, and submits. The presenter drives the screen and calls back getInviteUser to send the
 * request. When the request succeeds, the presenter is told to continue with the community text
 * shown here. toInviteActivity then opens InviteActivity with the invitee's details and closes
 * this form.
 */
package tw.solvetro.android.ui.House;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import api.ServiceApi;
import app.house.presenter.InviteUserPresenter;
import house.contract.InviteContract;
import tw.solvetro.android.base.BaseActivity;

import zdyl.cust.android.R;

/**
 * 邀请成员：选业主.家属或租户，填姓名和手机号，保存邀请后显示邀请二维码。
 */
public class RequestUserActivity extends BaseActivity implements InviteContract.InviteView {
    private InviteContract.InvitePresenter presenter;
    private TextView tvTitle;
    private TextView tvTitleLeft;
    private TextView tvVillage;
    private ImageView imOwner;
    private ImageView imTenement;
    private EditText etName;
    private EditText etMobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding returned here is not kept; every widget is looked up by id on the next lines
        // instead.
        DataBindingUtil.setContentView(this, R.layout.activity_request_user);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        tvVillage = (TextView) findViewById(R.id.tv_village);
        imOwner = (ImageView) findViewById(R.id.im_owner);
        imTenement = (ImageView) findViewById(R.id.im_tenement);
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        // The presenter is created and started only after all view fields are assigned, since its
        // callbacks write into them.
        presenter = new InviteUserPresenter(this);
        presenter.onStart();
    }

    @Override
    public void initActionBar() {
        tvTitle.setText("邀请成员");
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
        findViewById(R.id.ll_owner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner row passes 1 and the tenement row passes 2; these are the only two
                // codes this screen sends to onImageSelected.
                presenter.onImageSelected(1);
            }
        });
        findViewById(R.id.ll_tenement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onImageSelected(2);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before the presenter checks them, so input that is only
                // whitespace arrives as an empty string.
                presenter.onInviteDetails(etName.getText().toString().trim(), etMobile.getText().toString().trim());
            }
        });
    }

    @Override
    public void setTvVillageText(String text) {
        tvVillage.setText(text);
    }

    @Override
    public void setImOwnerImageResult(int resource) {
        imOwner.setImageResource(resource);
    }

    @Override
    public void setImTenementImageResult(int resource) {
        imTenement.setImageResource(resource);
    }

    @Override
    public void getInviteUser(String communityID, String inviterMobile, String relationID, String name, String mobile, int state) {
        // The response body is ignored. On success the flow continues with the community text
        // currently in tvVillage.
        addRequest(ServiceApi.getInviteUser(communityID, inviterMobile, relationID, name, mobile, state), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                presenter.onVillageSelected(tvVillage.getText().toString());
            }
        });
    }

    @Override
    public void toInviteActivity(String name, String phone, int state) {
        Intent intent = new Intent();
        intent.setClass(this, InviteActivity.class);
        intent.putExtra("param_name", name);
        intent.putExtra("param_mobile", phone);
        intent.putExtra("param_state", state);
        // The community is taken from the displayed text rather than from a parameter, so it must
        // already have been set through setTvVillageText.
        intent.putExtra("param_village", tvVillage.getText().toString());
        startActivity(intent);
        finish();
    }
}
