/*
 * Declares the operations of a public-area report form: loading subjects and the user's houses,
 * reading starting values from an Intent, and binding a RecyclerView image gallery. Pictures are
 * uploaded before the report, which is then submitted with its content and a notification phone
 * number. Error and message callbacks let failures reach the screen.
 */
package report.contract;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.adapter.ImageGalleryAdapter;

import java.util.List;

import tw.solvetro.android.bean.PublicReportSubject;
import tw.solvetro.android.bean.house.HousesBean;

public interface PublicReportSubjectContract {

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

    /**
     * The pictures are stored; imageRefs is what the upload answered. The report itself follows.
     */
    void onImagesUploaded(String imageRefs);

    void submitReport(String subjectContent, String notifyTel);

    void showSubjects(List<PublicReportSubject> data);

    void selectSubject(PublicReportSubject bean);

    void selectHouse(HousesBean bean);

    void loadHouses();


    void showMessage(String error);

    /**
     * Takes resultCode before requestCode, the reverse of the order Activity.onActivityResult
     * passes them.
     */
    void onActivityResult(int resultCode, int requestCode, Intent data);
}
