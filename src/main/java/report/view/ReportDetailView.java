/*
 * Defines the calls through which a presenter fills and drives one report's detail screen: text
 * for the report's fields, visibility switches passed as int values, the checked state of three
 * rating buttons and whether the comments box is editable, a picture list, and actions the screen
 * carries out itself, such as submitting a rating, opening a picture or an urgent request. The
 * interface keeps no state of its own.
 */
package report.view;

import java.util.List;

import tw.solvetro.android.bean.ReportHistoryBean;

/**
 * The report detail screen as ReportDetailPresenter drives it.
 */
public interface ReportDetailView {
    void dataErr(String err);

    void setReportDate(String date);

    void setReportType(String type);

    void setLLRoomSignVisible(int vis);

    void setReportRoomSign(String sign);

    void setReportContent(String content);

    /**
     * Takes the whole bean rather than a string, so the screen decides how the state is shown.
     */
    void setReportState(ReportHistoryBean bean);

    void setReportAmount(float amount);

    void setLLIndoorControlVisible(int vis);

    void setReportcomments(String comments);

    void setGreatRadioButtonSelect(boolean checked);

    void setGoodRadioButtonSelect(boolean checked);

    void setBadRadioButtonSelect(boolean checked);

    void setEnableReportcomments(boolean enabled);

    void setSubmitVisible(int vis);

    void setLLToastVisible(int vis);

    void submit(String communityId, String incidentId, String serviceQuality, String custComments);

    void initRecyclerView(List<String> paths);

    void setLlReportImageVisible(int vis);

    void toImageView(String path);

    void urgentProces(String incidentId, String communityId);

    void showMsg(String msg);
}
