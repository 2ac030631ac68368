/*
 * Declares a paged report history filtered by house and report type, with loading, next-page,
 * house selection and detail opening.
 */
package report.contract;

import java.util.List;

import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.bean.house.HousesBean;

public interface ReportHistoryContract {
    void loadHouses();

    void switchReportType(int reportType);

    void showReportHistory(List<ReportHistoryBean> list);


    void openReportDetail(ReportHistoryBean bean);

    void selectHouse(HousesBean bean);
    void loadReportHistory();

    void loadNextPage();

    void showHouseList();
}
