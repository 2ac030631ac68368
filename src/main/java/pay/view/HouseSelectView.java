/*
 * Declares a house picker screen: it gives customer and community ids and shows the chosen house.
 */
package pay.view;

import tw.solvetro.android.bean.house.HousesBean;

public interface HouseSelectView {

    String getCustId();
    String getCommunityId();

    void showHouse(HousesBean bean);

    void init();//初始化界面并显示当前房屋
    void selectHouse();//弹出房屋选择列表
    void setSelectedIndex(int index);
}
