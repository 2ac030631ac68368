/*
 * Fills in and saves a shop delivery address, using data binding for the views and
 * ShopAddressEditPresenter for the logic. The presenter reads the launching Intent and prefills
 * name, phone, remark and location through the setters. Community and house are chosen in other
 * activities started for a result. Their results come back through onActivityResult with request
 * codes 1 and 61444 and are handed to the presenter. Save passes the trimmed field texts to the
 * presenter, which calls saveShopAddress with ids and names; a successful save closes the screen.
 */
package tw.solvetro.android.ui.Shop;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import app.databinding.ShopAddressAddBinding;

import view.ShopAddressEditView;

import tw.solvetro.android.base.BaseNewActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.house.RoomSignBean;
import tw.solvetro.android.ui.House.SelectHouseActivity;
import tw.solvetro.android.ui.Index.SelectActivity;

import zdyl.cust.android.R;

import api.ServiceApi;
import contract.ShopAddressEditContract;
import presenter.ShopAddressEditPresenter;

public class ShopAddressAddActivity extends BaseNewActivity implements ShopAddressEditView {
    private ShopAddressAddBinding binding;
    private ShopAddressEditContract presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定布局
        binding= DataBindingUtil.setContentView(this, R.layout.layout_shop_address_add);
        presenter=new ShopAddressEditPresenter(this);
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        binding.titleBar.tvTitle.setText(getString(R.string.shop_address_manager));
    }

    @Override
    public void initListener() {
        binding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择小区
        binding.tvCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCommunity();
            }
        });

        //选择房屋
        View.OnClickListener pickRoom = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectHouse();
            }
        };
        // The unit and room fields share one listener, so tapping either opens the house picker.
        binding.etUnit.setOnClickListener(pickRoom);
        binding.etRoomName.setOnClickListener(pickRoom);

        //保存
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six values are trimmed display texts. Mapping them to community, unit and
                // room ids is left to the presenter.
                presenter.saveAddress(binding.etName.getText().toString().trim(),binding.etPhone.getText().toString().trim(),binding.tvCommunity.getText().toString().trim()
                        ,binding.etUnit.getText().toString().trim(),binding.etRoomName.getText().toString().trim(),binding.edRemark.getText().toString().trim());
            }
        });
    }

    @Override
    public void toSelectCommunity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getApplication(), SelectActivity.class);
        intent.putExtra("mIsSelect", true);
        // Request code 1 must match the community case in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void setTvCommunityText(String mCommunityName) {
        binding.tvCommunity.setText(mCommunityName);
    }

    @Override
    public void toSelectHouseActivity(String mCommunityId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getApplication(), SelectHouseActivity.class);
        intent.putExtra("mIsSelectRoom", true);
        intent.putExtra("communityId", mCommunityId);
        // Request code 61444 must match the room case in onActivityResult. The chosen community id
        // is passed so the picker can list its houses.
        startActivityForResult(intent, 61444);
    }

    @Override
    public void setTvUnitText(String mBuildTime) {
        binding.etUnit.setText(mBuildTime);
    }

    @Override
    public void setTvRoomNameText(String mRoomNo) {
          binding.etRoomName.setText(mRoomNo);
    }

    @Override
    public void setEtName(String name) {
        binding.etName.setText(name);
    }

    @Override
    public void setEtPhone(String phone) {
        binding.etPhone.setText(phone);
    }

    @Override
    public void setEdRemark(String remark) {
        binding.edRemark.setText(remark);
    }

    @Override
    public SpannableStringBuilder setString(String name, int num1, int num2, int color) {
        return null;
    }

    /**
     * 保存地址
     * @param Name
     * @param ToPhone
     * @param CommunityID
     * @param mCommunityName
     * @param mUnitID
     * @param mUnitName
     * @param mRoomID
     * @param mRoomName
     * @param mRemark
     */
    @Override
    public void saveShopAddress(String Name, String ToPhone, String CommunityID, String mCommunityName, String mUnitID, String mUnitName, String mRoomID, String mRoomName, String mRemark) {
        addRequest(ServiceApi.saveUserAddress(Name, ToPhone, CommunityID, mCommunityName, mUnitID, mUnitName, mRoomID, mRoomName, mRemark), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                // The data text is shown whether or not the save succeeded, but the screen closes
                // only when isResult is true.
                BaseResponse response=new Gson().fromJson(result,BaseResponse.class);
                showMsg(response.getData().toString());
                if(response.isResult())
                    exit();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWork, String msg) {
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
    public void exit() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //小区
            case 1: {
                // -1 is Activity.RESULT_OK, so a cancelled picker changes nothing. The community
                // arrives as a Serializable extra.
                if (-1 == resultCode) {
                    CommunityBean mCommunity = (CommunityBean) data.getSerializableExtra("mCommunity");
                   presenter.onCommunitySelected(mCommunity);
                }
            }
            break;
            //房子
            case 61444: {
                if (-1 == resultCode) {
                    // The room arrives as a Parcelable extra, unlike the Serializable community.
                    RoomSignBean room = (RoomSignBean) data.getParcelableExtra("mSelectRoom");
                  presenter.onRoomSelected(room);
                }
            }
            break;
        }

    }
}
