/*
 * Drives the shipping-address form for both creating and editing. initFromIntent reads an optional
 * address from the intent. fillForm then fills the form from that address or, when there is none,
 * only from the current community. The presenter keeps communityId and commId: selectHouse and
 * saveAddress read them, and onCommunitySelected replaces them, so the community chosen last is
 * the one used. saveAddress checks the form and passes the values to the view, which performs the
 * save.
 */
package presenter;

import android.content.Intent;

import contract.ShopAddressEditContract;
import view.ShopAddressEditView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ShopAddressBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.RoomSignBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

/**
 * 收货地址编辑Presenter
 */
public class ShopAddressEditPresenter implements ShopAddressEditContract{

    private ShopAddressEditView view;

    //数据处理
    private UserModel userModel;
    /**
     * Supplies the current community, which prefills a new address and resolves communityId when
     * editing.
     */
    private CommunityModel communityModel;

    //编辑的收货地址
    private ShopAddressBean shopAddress;

    /**
     * communityId is what selectHouse passes on, and commId is what saveAddress sends; both stay
     * null until a community is known.
     */
    private String communityId;
    private String commId;

    /**
     * 选择的房间信息
     */
    private RoomSignBean roomSign;

    public ShopAddressEditPresenter(ShopAddressEditView view) {
        this.view = view;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
    }

    @Override
    public void initFromIntent(Intent intent) {
        // The action bar and listeners are set up before the form is filled.
        view.initActionBar();
        view.initListener();

        //获取地址信息
        shopAddress = (ShopAddressBean) intent.getSerializableExtra("ShopAddressBean");

        fillForm();
    }

    /**
     * 填充表单
     */
    private void fillForm(){
        if(shopAddress == null){
            CommunityBean myCommunity = communityModel.getCommunity();
            // With no current community both IDs stay null, so selectHouse will ask the user to
            // choose a community first.
            if(myCommunity != null){
                communityId = myCommunity.getId();
                commId = myCommunity.getCommID();
                view.setTvCommunityText(myCommunity.getCommName());
            }
        }else{
            // When editing, commId is the saved address's CommID. The address keeps no community
            // Id, so communityId, which selectHouse passes on, is the current community's Id when
            // that is the address's community, and the CommID otherwise.
            CommunityBean myCommunity = communityModel.getCommunity();
            communityId = myCommunity != null && myCommunity.getCommID().equals(shopAddress.getCommID())
                    ? myCommunity.getId() : shopAddress.getCommID();
            commId = shopAddress.getCommID();
            view.setEtName(shopAddress.getUserName());
            view.setEtPhone(shopAddress.getMobile());
            view.setTvCommunityText(shopAddress.getCommName());
            view.setTvUnitText(shopAddress.getBuildUnitName());
            view.setTvRoomNameText(shopAddress.getRoomName());
            view.setEdRemark(shopAddress.getRemark());
        }
    }

    @Override
    public void selectCommunity() {
        view.toSelectCommunity();
    }

    @Override
    public void onCommunitySelected(CommunityBean community) {
        // Both IDs are replaced together, so selectHouse and saveAddress use the newly chosen
        // community.
        communityId = community.getId();
        commId = community.getCommID();
        view.setTvCommunityText(community.getCommName());
    }

    @Override
    public void selectHouse() {
        if(BaseUtils.isEmpty(communityId)){
            view.showMsg("清先选择小区");
        }else{
            view.toSelectHouseActivity(communityId);
        }
    }

    @Override
    public void onRoomSelected(RoomSignBean roomSignBean) {
        roomSign = roomSignBean;
        // The unit label joins building name, unit number and 单元; for building "B" and unit "2" it
        // reads "B2单元".
        view.setTvUnitText(roomSignBean.getBuildName()+roomSignBean.getUnitSNum()+"单元");
        view.setTvRoomNameText(roomSignBean.getRoomName());
    }

    @Override
    public void saveAddress(String userName, String phone, String part1, String part2, String part3, String remark) {
        // The recipient name is checked before the phone, so only the first missing field is
        // reported.
        if(BaseUtils.isEmpty(userName)){
            view.showMsg("收件人不能为空");
        }else if(BaseUtils.isEmpty(phone)){
            view.showMsg("联系电话不能为空");
        }else{
            // The three parts are joined with no separator, and part2 and part3 are also sent on
            // their own.
            String address = part1 + part2 + part3;//地址

            UserBean user = userModel.getUser();
            // Without a logged-in user nothing is saved and no message is shown.
            if(user != null){
                // An empty ID marks a new address, and a remark that BaseUtils.isEmpty judges
                // empty is sent as an empty string.
                view.saveShopAddress(shopAddress == null ? "" : shopAddress.getId(),//修改时的ID
                        phone,
                        user.getId(),
                        userName,
                        address,
                        commId,
                        part2,
                        part3,
                        BaseUtils.isEmpty(remark) ? "" : remark);//备注信息
            }
        }
    }
}
