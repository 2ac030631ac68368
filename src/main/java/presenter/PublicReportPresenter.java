package presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGalleryAdapter;
import report.contract.PublicReportSubjectContract;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PublicReportSubject;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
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
public class PublicReportPresenter implements PublicReportSubjectContract {
    /** The request code of the picture picker (PublicReportActivity.toSelectImage). */
    private static final int SELECT_IMAGES = 5;

    private final PublicReportView view;
    private final UserModel userModel;
    private final CommunityModel communityModel;

    private final List<String> images = new ArrayList<>();
    private PublicReportSubject subject;
    private String content;
    private String tel;

    public PublicReportPresenter(PublicReportView view) {
        this.view = view;
        this.userModel = new UserModelImpl();
        this.communityModel = new CommunityModelImpl();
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

    private HousesBean currentHouse() {
        UserBean user = userModel.getUser();
        return user == null ? null : user.getCurrBindCommunityBean();
    }

    /** Shows the house and loads its community's regions; without a house, asks for one. */
    private void showHouse(HousesBean house) {
        subject = null;
        if (house == null) {
            view.setCurrHouseName("请选择");
        } else {
            view.setCurrHouseName(house.getCommName() + house.getRoomSign());
            view.initPublicSubject(house.getCommunityID());
        }
    }

    /** The house row: the user's houses in the current community, to pick one. */
    @Override
    public void loadHouses() {
        UserBean user = userModel.getUser();
        CommunityBean community = communityModel.getCommunity();
        if (user != null && community != null) {
            List<HousesBean> houses = user.getBindCommunity(community);
            if (houses != null && houses.size() > 0) {
                view.showHouseList(houses);
            }
        }
    }

    @Override
    public void selectHouse(HousesBean bean) {
        UserBean user = userModel.getUser();
        if (user != null) {
            user.setCurrBindCommunityBean(bean);
        }
        showHouse(bean);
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

    @Override
    public void showError(String msg) {
        view.showMsg(msg);
    }

    /** The report is stored: its message, then the history. */
    @Override
    public void showMessage(String error) {
        view.showMsg(error);
        view.toReportHistory();
    }

    /** A long press on a picture starts dragging it; the add tile stays put. */
    @Override
    public void attachHolder(RecyclerView.ViewHolder holder) {
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < images.size()) {
            view.startDrag(holder);
        }
    }

    /** The delete mark of a picture: it leaves the list. */
    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            view.setImageList(images);
        }
    }

    /** A tap: the add tile opens the picker with the current pictures, a picture opens the viewer. */
    @Override
    public void onImageClick(ImageGalleryAdapter.ImageViewHolder holder, int position) {
        if (position >= images.size()) {
            view.toSelectImage(new ArrayList<>(images));
        } else if (position >= 0) {
            view.toImageView(images.get(position));
        }
    }

    /** The picker answers the whole new selection. */
    @Override
    public void onActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode == SELECT_IMAGES && resultCode == Activity.RESULT_OK && data != null) {
            List<String> selected = data.getStringArrayListExtra("select_result");
            images.clear();
            if (selected != null) {
                images.addAll(selected);
            }
            view.setImageList(images);
        }
    }
}
