/*
 * Contract for the delivery address edit screen, also a fragment host: set up the bar and
 * listeners, pick a community and then a house within it, fill each field, save the nine values,
 * and exit.
 */
package view;

import tw.solvetro.android.base.BaseFragmentHost;

/**
 * 收货地址编辑页
 */
public interface ShopAddressEditView extends BaseFragmentHost {

    void initActionBar();

    void initListener();

    void toSelectCommunity();

    void setTvCommunityText(String text);

    /**
     * Takes the community id, so the house picker follows the community picker.
     */
    void toSelectHouseActivity(String communityId);

    void setTvUnitText(String text);

    void setTvRoomNameText(String text);

    void setEtName(String name);

    void setEtPhone(String phone);

    void setEdRemark(String remark);

    /**
     * 值依次为：ID（新增为空）、电话、用户ID、收件人、地址、小区、楼栋单元、房号、备注
     */
    void saveShopAddress(String id, String mobile, String userId, String userName, String address, String commId,
                         String buildUnitName, String roomName, String remark);

    void exit();
}
