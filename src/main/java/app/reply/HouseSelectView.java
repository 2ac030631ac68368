/*
 * House picker contract: list houses, show the current one, restyle two tabs by resource ids,
 * switch pages by index and broadcast a refresh notice.
 */
package app.reply;

import java.util.List;

import tw.solvetro.android.bean.house.HousesBean;

public interface HouseSelectView{
    void showHouseList(List<HousesBean> listData);
    void setTvAdviceBackground(int drawableId);
    void setTvAdviceTextColor(int colorId);
    void setTvReplyBackground(int drawableId);
    void setTvReplyTextColor(int colorId);
    void initViewPage() ;
    void selectView(int index);
    void sendNotifyDataBroadcast();
    void setCurrHouseName(String houseName);
}
