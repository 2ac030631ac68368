/*
 * Declares the report detail actions: loading the report from an Intent, rating it, requesting
 * urgent handling and opening an image.
 */
package report.contract;

import android.content.Intent;

import app.adapter.ImageGalleryAdapter;

public interface ReportDetailContract {
    void urgentProcess();

    void loadReport(Intent intent);

    /**
     * 页面出错时，有网络问题等。
     */
    void showError(String error);

    void submitComment(String serviceQuality,String custComments);

    void onImageClick(ImageGalleryAdapter.ImageViewHolder holder, int position);
}
