/*
 * Steps of editing a delivery address: fill in from the intent, pick a community and a house, then
 * save the entered fields.
 */
package contract;

import android.content.Intent;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.house.RoomSignBean;

/**
 * 收货地址编辑
 */
public interface ShopAddressEditContract {

    void initFromIntent(Intent intent);

    void selectCommunity();

    void onCommunitySelected(CommunityBean community);

    void selectHouse();

    /**
     * Receives the room picked through selectHouse.
     */
    void onRoomSelected(RoomSignBean roomSignBean);

    void saveAddress(String userName, String phone, String part1, String part2, String part3, String remark);
}
