/*
 * Declares the screen side of binding a house: callers push city, community, building and room
 * lists, mark the current choice and list position at each level, refresh rooms, run a community
 * keyword search and pass an Intent for navigation, besides setting up views and listeners.
 */
package app.bind;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.BindBuildBean;
import tw.solvetro.android.bean.BindRoomBean;
import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;

public interface BindHouseView {
    void initView();
    void setBuildList(List<BindBuildBean> buildBeanList);
    void setBuildPosition(int pos);
    void setRoomList(List<BindRoomBean> roomBeanList);
    void setCurrRoom(BindRoomBean curRoom);
    void refreshRoomList(List<BindRoomBean> roomBeanList);
    void initListener();
    void setCommunityList(List<CommunityBean> communityBeanList);
    void setCityList(List<CityBean> data);
    void setRoomPosition(int pos);
    void searchCommunity(String keyword);
    void setCurrCommunity(CommunityBean curCom);
    void setCurrBuild(BindBuildBean curBuild);
    void setCurrCity(CityBean curCity);
    void toActivity(Intent intent);
}
