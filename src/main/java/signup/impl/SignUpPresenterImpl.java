/*
 * Fills and submits an activity sign-up form through the view. It works in new mode when the
 * intent carries no sign-up bean and in edit mode when it does. handleIntent must run first: it
 * reads the extras and loads the user, community and first bound house that cancelApply and
 * submitApply use. In new mode the room and activity id come from that house and the intent's info
 * id; in edit mode they come from the sign-up bean.
 */
package signup.impl;

import android.content.Intent;

import java.util.List;

import signup.SignUpContract.SignUpPresenter;
import signup.SignUpContract.SignUpView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.Notify.SignUpBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class SignUpPresenterImpl implements SignUpPresenter {

    private SignUpView view;
    private CommunityModel communityModel;
    private UserModel userModel;

    private HousesBean house;
    private CommunityBean community;
    private UserBean user;
    private SignUpBean signUp;
    private String infoId;

    public SignUpPresenterImpl(SignUpView view) {
        this.view = view;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void handleIntent(Intent intent) {
        infoId = intent.getStringExtra("mInfoId");
        signUp = (SignUpBean) intent.getSerializableExtra("mUpBean");

        view.initActionBar();
        view.initListener();

        loadUserAndCommunity();
    }

    @Override
    public void cancelApply() {
        // Cancels with the same room and activity source rules as submitApply, without checking
        // any field.
        view.getCancelApply(user.getId(), community.getCommID(),
                signUp == null ? house.getRoomID() : String.valueOf(signUp.getRoomId()),
                signUp == null ? infoId : signUp.getInfoID());
    }

    private void loadUserAndCommunity(){
        user = userModel.getUser();
        community = communityModel.getCommunity();

        // Defaults come from the first bound house and the user's mobile.
        if(user != null){
            List<HousesBean> houses = user.getBindCommunity();
            if(houses != null && houses.size() > 0){
                house = houses.get(0);
                view.setTvUserNameText(house.getCustName());
                view.setTvRoomNameText(house == null ? "" : house.getRoomSign());
                view.setTvMobileText(user.getMobile());
            }
        }

        // Runs after the house defaults, so an existing sign-up's name, room, phone and count
        // override them. The title gains a cancel action and the button reads as editing.
        if(signUp != null){
            view.setTvTitleRightText("取消");
            view.setTvSignUpText("修改报名");
            view.setTvUserNameText(signUp.getCustName());
            view.setTvRoomNameText(signUp.getRoomSign());
            view.setTvMobileText(signUp.getLinkPhone());
            view.setTvNumber(String.valueOf(signUp.getSignUpCount()));
            view.setTvDataText("活动时间：" + signUp.getStartDate() + "至" + signUp.getEndDate());
        }

    }

    @Override
    public void submitApply(String linkman, String linkphone, String personCount) {
        // Fields are checked in order and only the first empty one is reported; nothing is sent
        // until all three are filled.
        if(BaseUtils.isEmpty(linkman)){
            view.showMsg("请输入报名人");
        } else if(BaseUtils.isEmpty(linkphone)){
            view.showMsg("请输入联系电话");
        }else if(BaseUtils.isEmpty(personCount)){
            view.showMsg("请输入参加人数");
        } else{
            // A new application sends an empty IID; an edit sends the sign-up's own IID.
            view.getApply(user.getId(), community.getCommID(),
                    signUp == null ? house.getRoomID(): String.valueOf(signUp.getRoomId()),
                    signUp == null ? this.infoId : signUp.getInfoID(),
                    linkman, linkphone, personCount, signUp == null ? "" : signUp.getIID());
        }
    }
}
