/*
 * View contract for a user's posted listings, refreshed and paged by user, type and page index.
 * set replaces the rows and add appends them.
 */
package lease;

import java.util.List;

import tw.solvetro.android.bean.LeaseHouseInfoBean;

public interface SendHistoryView {

    void initListView();

    void initMaterialRefresh();

    void beginRefresh();

    void getSendHistory(String userId, int type, int pageIndex);

    void enableLoadMore(boolean enable);

    void setHistoryList(List<LeaseHouseInfoBean> data);

    void addHistoryList(List<LeaseHouseInfoBean> data);
    void showMsg(String msg);
}
