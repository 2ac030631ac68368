/*
 * Collects the details for inviting someone to the user's currently bound house. onStart must run
 * first: it loads the stored community and the user's current house and shows their names. The
 * chosen role, name and mobile number are kept in fields, so the invite request and the follow-up
 * screen use the same values.
 */
package app.house.presenter;

import house.contract.InviteContract;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class InviteUserPresenter implements InviteContract.InvitePresenter {

    private InviteContract.InviteView view;
    /**
     * Set by onImageSelected; the case comments mark 1 as owner and 2 as tenant, and the
     * constructor defaults it to 1.
     */
    private int ownerType;
    private String ownerName = "";
    private String inviteeMobile = "";
    private UserModel userModel;
    private CommunityModel communityModel;

    public InviteUserPresenter(InviteContract.InviteView view) {
        this.view = view;
        ownerType = 1;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    private CommunityBean community;
    private HousesBean house;

    @Override
    public void onStart() {
        view.initActionBar();
        view.initListener();
        community = communityModel.getCommunity();
        UserBean user = userModel.getUser();
        if (user != null) {
            house = user.getCurrBindCommunityBean();
        }
        if (community != null && house != null) {
            view.setTvVillageText(community.getCommName() + " " + house.getRoomSign());
        }
    }

    @Override
    public void onImageSelected(int tag) {
        // Any tag is stored, but only 1 and 2 switch the two images; other values leave the images
        // unchanged.
        ownerType = tag;
        switch (tag) {
            case 1://业主
                view.setImOwnerImageResult(R.mipmap.select_house);
                view.setImTenementImageResult(R.mipmap.no_select_house);
                break;
            case 2://租客
                view.setImOwnerImageResult(R.mipmap.no_select_house);
                view.setImTenementImageResult(R.mipmap.select_house);
                break;
        }
    }


    @Override
    public void onInviteDetails(String name,String mobile) {
        if (BaseUtils.isEmpty(name)) {
            view.showMsg("请输入住户姓名");
        } else if (BaseUtils.isEmpty(mobile)) {
            view.showMsg("请输入被邀者手机号");
        } else if (mobile.length() < 11) {
            view.showMsg("手机格式错误");
        } else {
            this.ownerName = name;
            this.inviteeMobile = mobile;
            UserBean user = userModel.getUser();
            // The request is sent only when onStart found both a community and a house; otherwise
            // the valid input just updates the stored name and mobile number.
            if(community != null && user != null && house != null){
                view.getInviteUser(community.getId(), user.getMobile(), house.getRelationID(), name, mobile, ownerType);
            }
        }
    }

    @Override
    public void onVillageSelected(String village) {
        view.toInviteActivity(ownerName, inviteeMobile, ownerType);
    }
}
