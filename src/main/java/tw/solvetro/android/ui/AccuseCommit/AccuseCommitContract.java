package tw.solvetro.android.ui.AccuseCommit;

import java.util.List;

/**
 * Contract of the report form: text and up to three pictures.
 */
public interface AccuseCommitContract {

    interface AccuseCommitView {
        void initListener();

        void initRecyclerView();

        void showToast(String content);

        void uploadImage(String id, List<String> paths);

        /** Asks whether to report without pictures. */
        void showDialog();

        void submitContent(String infoId, int type, String userId, int reportType, String content, String imageUrls);

        void showImageSelectMethodView();

        void toCameraView(int requestCode);

        void toSelectView(int requestCode);

        void setImageList(List<String> imageList);

        void exit();
    }

    interface AccuseCommitPresenter {
        void init();

        void submit(String infoId, int type, String userId, int reportType, String content);

        /** Sends the report with the uploaded pictures' URLs (a CSV, "" for none). */
        void submitWithImages(String imageUrls);

        void onSubmitResult(String response);

        void openCamera(int requestCode);

        void openAlbum(int requestCode);

        void onCameraImageSaved(String path);

        void uploadImages(List<String> paths);

        void removeImage(String path);

        void addImage();
    }
}
