package presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import report.contract.PublicReportSubjectContract;
import report.presenter.ReportImagesPresenter;
import tw.solvetro.android.bean.PublicReportSubject;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;
import views.PublicReportView;

/**
 * Drives the public-area report form: the reporting house (the user's current bound house), the
 * region subject, the text, the phone and up to six pictures.
 *
 * Submit checks house and region and asks for confirmation; the confirmed submit checks text and
 * phone, uploads the pictures (if any) and then sends the report. The report's slots, in the order
 * of PublicReportView.uploadContent: tempRoom = the text, houseId = the house's community id,
 * roomSign = the house's RoomID, Phone, ID = the region's RegionalID, ScenePics = the picture
 * addresses (comma-separated, "" without pictures), SignPic = "" (no signature on this form),
 * callId = the house's CustID.
 */
public class PublicReportPresenter extends ReportImagesPresenter implements PublicReportSubjectContract {
    private final PublicReportView view;

    private PublicReportSubject subject;
    private String content;
    private String tel;

    public PublicReportPresenter(PublicReportView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void readIntent(Intent intent) {
        view.initPublicSubjectView();
        view.initRecyclerView(images);
        UserBean user = userModel.getUser();
        if (user != null) {
            view.initMobile(user.getMobile());
        }
        showHouse(currentHouse());
    }

    /** Shows the house and loads its community's regions; without a house, asks for one. */
    @Override
    protected void showHouse(HousesBean house) {
        subject = null;
        if (house == null) {
            view.setCurrHouseName("请选择");
        } else {
            view.setCurrHouseName(house.getCommName() + house.getRoomSign());
            view.initPublicSubject(house.getCommunityID());
        }
    }

    @Override
    public void showSubjects(List<PublicReportSubject> data) {
        subject = null;
        view.setSubjectList(data == null ? new ArrayList<PublicReportSubject>() : data);
    }

    @Override
    public void selectSubject(PublicReportSubject bean) {
        subject = bean;
    }

    /** Submit: a house and a region must be chosen before the confirmation opens. */
    @Override
    public void loadData() {
        if (currentHouse() == null) {
            view.showMsg("请先选择房屋");
        } else if (subject == null) {
            view.showMsg("请选择报事区域");
        } else {
            view.getAlerDialog();
        }
    }

    /** Confirmed: the text must be given and the phone be an 11-digit mobile number. */
    @Override
    public void submitReport(String subjectContent, String notifyTel) {
        if (BaseUtils.isEmpty(subjectContent) || subjectContent.trim().isEmpty()) {
            view.showMsg("请输入报事内容");
        } else if (BaseUtils.isEmpty(notifyTel) || !notifyTel.trim().matches("1\\d{10}")) {
            view.showMsg("请输入正确的手机号码");
        } else {
            content = subjectContent.trim();
            tel = notifyTel.trim();
            if (images.isEmpty()) {
                sendReport("");
            } else {
                view.uploadImage(DateUtils.getTime("yyyyMMddHHmmss"), new ArrayList<>(images));
            }
        }
    }

    @Override
    public void onImagesUploaded(String imageRefs) {
        sendReport(imageRefs);
    }

    private void sendReport(String scenePics) {
        HousesBean house = currentHouse();
        if (house == null || subject == null) {
            view.showMsg("请先选择房屋");
            return;
        }
        view.uploadContent(content, house.getCommunityID(), house.getRoomID(), tel,
                subject.getRegionalID(), scenePics, "", house.getCustID());
    }
}
