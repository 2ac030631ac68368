package report.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageGalleryAdapter;
import touch.ImageUploadView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

/**
 * What the public and the indoor report forms share: the house the report is for (the user's
 * current bound house, or one picked from the user's houses in the current community), the
 * pictures of the report (added through the picker, reordered by dragging, removed by their
 * delete mark, opened by a tap) and the messages that end a report.
 */
public abstract class ReportImagesPresenter {
    /** The request code of the picture picker (the forms' toSelectImage). */
    protected static final int SELECT_IMAGES = 5;

    protected final List<String> images = new ArrayList<>();
    protected final UserModel userModel = new UserModelImpl();
    private final CommunityModel communityModel = new CommunityModelImpl();
    private final ImageUploadView view;

    protected ReportImagesPresenter(ImageUploadView view) {
        this.view = view;
    }

    protected HousesBean currentHouse() {
        UserBean user = userModel.getUser();
        return user == null ? null : user.getCurrBindCommunityBean();
    }

    /** Shows the house and loads what the form offers for it; without a house, asks for one. */
    protected abstract void showHouse(HousesBean house);

    /** The house row: the user's houses in the current community, to pick one. */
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

    public void selectHouse(HousesBean bean) {
        UserBean user = userModel.getUser();
        if (user != null) {
            user.setCurrBindCommunityBean(bean);
        }
        showHouse(bean);
    }

    public void showError(String msg) {
        view.showMsg(msg);
    }

    /** The report is stored: its message, then the history. */
    public void showMessage(String error) {
        view.showMsg(error);
        view.toReportHistory();
    }

    /** A long press on a picture starts dragging it; the add tile stays put. */
    public void attachHolder(RecyclerView.ViewHolder holder) {
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < images.size()) {
            view.startDrag(holder);
        }
    }

    /** The delete mark of a picture: it leaves the list. */
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            view.setImageList(images);
        }
    }

    /** A tap: the add tile opens the picker with the current pictures, a picture opens the viewer. */
    public void onImageClick(ImageGalleryAdapter.ImageViewHolder holder, int position) {
        if (position >= images.size()) {
            view.toSelectImage(new ArrayList<>(images));
        } else if (position >= 0) {
            view.toImageView(images.get(position));
        }
    }

    /** The picker answers the whole new selection. */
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
