/*
 * Indoor report logic built on the shared house and picture handling. A change of house clears the
 * chosen subject, resets paging and fetches page 1 of that community's subjects. loadData asks for
 * the following pages, and showSubjects or appendSubjects receive them, showing the more control
 * only after a full page. submitReport checks the form in order and stores the trimmed values in
 * fields. It then files the report at once, or uploads the pictures first and files from
 * onImagesUploaded using those fields and the current house.
 */
package report.presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import report.contract.ReportSubjectContract;
import report.view.ReportSubjectView;
import tw.solvetro.android.bean.ReportSubjectBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

/**
 * Drives the indoor report form: the house (the user's current bound house), a subject from the
 * community's paged subject list, the text, the wished visiting time, the phone and up to six
 * pictures. loadData fetches the next page of subjects; submitReport checks the form, uploads the
 * pictures (if any) and files the report.
 */
public class ReportSubjectPresenter extends ReportImagesPresenter implements ReportSubjectContract {
    /**
     * Sent as the page size and also used as the full-page threshold for the more control.
     */
    private static final int PAGE_SIZE = 10;

    private final ReportSubjectView view;

    /**
     * Null until picked. It is cleared on a house change and on a new first page, so
     * submitReport's null check blocks a subject left over from another list.
     */
    private ReportSubjectBean subject;
    private int pageIndex = 1;
    /**
     * Set only by a submitReport that passes every check; onImagesUploaded reads them, so it
     * relies on such a submit having run first.
     */
    private String content, tel, openTime;

    public ReportSubjectPresenter(ReportSubjectView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void readIntent(Intent intent) {
        view.initRecyclerView(images);
        UserBean user = userModel.getUser();
        if (user != null) {
            view.initMobile(user.getMobile());
        }
        showHouse(currentHouse());
    }

    @Override
    protected void showHouse(HousesBean house) {
        subject = null;
        // loadData counts up from here, so its first request is page 2.
        pageIndex = 1;
        if (house == null) {
            view.setCurrHouseName("请选择");
        } else {
            view.setCurrHouseName(house.getCommName() + house.getRoomSign());
            view.getSubjects(house.getCommunityID(), pageIndex, PAGE_SIZE);
        }
    }

    /** The next page of subjects. */
    @Override
    public void loadData() {
        HousesBean house = currentHouse();
        if (house != null) {
            // Each call asks for the page after the last one requested, so 2, then 3. Without a
            // house nothing is requested and the page stays.
            pageIndex++;
            view.getSubjects(house.getCommunityID(), pageIndex, PAGE_SIZE);
        }
    }

    @Override
    public void showSubjects(List<ReportSubjectBean> data) {
        // A null reply counts as an empty list: it clears the list and hides the more control.
        data = data == null ? new ArrayList<ReportSubjectBean>() : data;
        subject = null;
        view.setSubjectList(data);
        // 10 or more subjects show the more control, and fewer hide it.
        view.setMoreVisible(data.size() >= PAGE_SIZE);
    }

    @Override
    public void appendSubjects(List<ReportSubjectBean> data) {
        data = data == null ? new ArrayList<ReportSubjectBean>() : data;
        view.addSubjectList(data);
        view.setMoreVisible(data.size() >= PAGE_SIZE);
    }

    public void selectSubject(ReportSubjectBean bean) {
        subject = bean;
    }

    @Override
    public void submitReport(String subjectContent, String notifyTel, String openTime) {
        // Only the first failing check is reported, in the order house, subject, text, visiting
        // time, phone.
        if (currentHouse() == null) {
            view.showMsg("请先选择房屋");
        } else if (subject == null) {
            view.showMsg("请选择报事类别");
        } else if (BaseUtils.isEmpty(subjectContent) || subjectContent.trim().isEmpty()) {
            view.showMsg("请输入报事内容");
        } else if (BaseUtils.isEmpty(openTime) || openTime.trim().isEmpty()) {
            view.showMsg("请输入上门时间");
        } else if (BaseUtils.isEmpty(notifyTel) || !notifyTel.trim().matches("1\\d{10}")) {
            // After trimming, the phone must be a 1 followed by ten digits; 10 or 12 digits fail.
            view.showMsg("请输入正确的手机号码");
        } else {
            this.content = subjectContent.trim();
            this.tel = notifyTel.trim();
            this.openTime = openTime.trim();
            if (images.isEmpty()) {
                // Without pictures the report is filed at once, with an empty picture string.
                onImagesUploaded("");
            } else {
                // The upload gets a timestamp in yyyyMMddHHmmss form and a copy of the list, so
                // later changes to the pictures do not alter what is sent.
                view.uploadImage(DateUtils.getTime("yyyyMMddHHmmss"), new ArrayList<>(images));
            }
        }
    }

    /** The pictures are stored (imageRefs: their addresses); the report follows. */
    public void onImagesUploaded(String imageRefs) {
        HousesBean house = currentHouse();
        // The house is read again here, so the report goes to the house that is current when the
        // upload finishes.
        view.submitIncident(house.getCommunityID(), house.getRoomID(), house.getCustID(), tel,
                subject.getSubjectID(), content, openTime, imageRefs);
    }
}
