package touch;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import drag.ReportUploadView;
import tw.solvetro.android.bean.house.HousesBean;

/**
 * A report form's picture gallery: a long press starts dragging a holder; the form shows the
 * pictures, opens the picker or the viewer, and ends with a message and the report history. It
 * also lists the user's houses to pick the one the report is for.
 */
public interface ImageUploadView extends ReportUploadView {
    void startDrag(RecyclerView.ViewHolder viewHolder);

    void setImageList(List<String> data);

    void toSelectImage(ArrayList<String> currImages);

    void toImageView(String path);

    void toReportHistory();

    void showMsg(String msg);

    void showHouseList(List<HousesBean> houses);
}
