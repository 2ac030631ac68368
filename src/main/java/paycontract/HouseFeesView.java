/*
 * Declares the calls a house fees screen exposes: setting up the pager and action bar, listing
 * houses and naming the current one, styling four tab labels by color and background resource id,
 * showing retry, messages and a data broadcast.
 */
package paycontract;

import java.util.List;

import tw.solvetro.android.bean.house.HousesBean;

public interface HouseFeesView {
    void initViewPage();

    /**
     * Takes a page position; the four tab style pairs below are int colors and drawable resource
     * ids, not text.
     */
    void switchView(int position);

    void initActionBar();

    void showHouseList(List<HousesBean> houseList);

    void setCurrHouseName(String houseName);

    void setTvMonthBillBackground(int backgroundResId);

    void setTvMonthBillTextColor(int color);

    void setTvCurrentFeesTextColor(int color);

    void setTvCurrentFeesBackground(int backgroundResId);

    void setTvCurrentAdvanceTextColor(int color);

    void setTvCurrentAdvanceBackground(int backgroundResId);

    void setTvPayMentHistoryTextColor(int color);
    void setTvPayMentHistoryBackground(int backgroundResId);

    void showReTry(boolean isShow);

    void showMsg(String msg);

    void initListener();

    void sendNotifyDataBroadcast();
}
