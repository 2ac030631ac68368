/*
 * Declares the operations of a report form tied to a house: loading and appending subjects,
 * reading starting values from an Intent, binding a RecyclerView image gallery, and submitting
 * content with a notification phone and an open time.
 */
package report.contract;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.adapter.ImageGalleryAdapter;

import java.util.List;

import tw.solvetro.android.bean.ReportSubjectBean;
import tw.solvetro.android.bean.house.HousesBean;

public interface ReportSubjectContract {

    /**
     * 加载数据
     */
    void loadData();

    /**
     * 根据传递参数，刷新界面上的数据
     *
     * @param intent
     */
    void readIntent(Intent intent);

    void attachHolder(RecyclerView.ViewHolder holder);

    void bindHolder(RecyclerView.ViewHolder holder, int position);

    void onImageClick(ImageGalleryAdapter.ImageViewHolder holder, int position);

    /**
     * 页面出错时，有网络问题等。
     */
    void showError(String msg);

    void submitReport(String subjectContent, String notifyTel, String openTime);

    void showSubjects(List<ReportSubjectBean> data);

    void appendSubjects(List<ReportSubjectBean> data);

    void selectHouse(HousesBean bean);

    void loadHouses();


    void showMessage(String error);

    /**
     * As in the public form, resultCode comes before requestCode, the reverse of
     * Activity.onActivityResult's order.
     */
    void onActivityResult(int resultCode, int requestCode, Intent data);
}
