package pay.view;

import tw.solvetro.android.bean.house.HousesBean;

public interface HouseSelectView {

    /**
     * The ids are read back from the view, so the view holds the current selection.
     */
    String getCustId();
    String getCommunityId();

    void showHouse(HousesBean bean);

    void showLoading();//显示加载
    void hideLoading();//隐藏加载
    void setSelectedIndex(int index);
}
