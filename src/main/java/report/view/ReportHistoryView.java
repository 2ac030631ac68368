/*
 * Defines the calls a presenter makes to drive the report history screen. It shows the current
 * house and a house list, builds the list and pull-to-refresh views, and recolours the public and
 * indoor tabs. It then asks the screen to fetch one page of either kind of history, and fills the
 * list by replacing or appending items, with load-more switched on or off.
 */
package report.view;

import java.util.List;

import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.bean.house.HousesBean;

/**
 * The report history screen as ReportHistoryPresenter drives it.
 */
public interface ReportHistoryView {
    void setCurrHouseName(String houseName);

    void showHouseList(List<HousesBean> houses);

    void initListView();

    void initMaterialRefresh();

    void beginRefresh();

    void setTvPublicBackground(int resId);

    void setTvPublicTextColor(int resId);

    void setTvIndoorBackground(int resId);

    void setTvIndoorTextColor(int resId);

    /**
     * The public history request also carries a mobile number; the indoor one does not.
     */
    void getPublicReportHistoryInfo(String communityId, String custId, String mobile, int pageIndex, int pageSize);

    void getIndoorReportHistoryInfo(String communityId, String custId, int pageIndex, int pageSize);

    void enableLoadMore(boolean enable);

    void addReportHistoryList(List<ReportHistoryBean> dataList);

    void setReportHistoryList(List<ReportHistoryBean> dataList);

    void toReportHistoryDetail(ReportHistoryBean reportHistory);

    void showMsg(String msg);
}
