/*
 * Holds the report form's state between calls. submit checks the text and keeps the fields. It
 * then either asks the view whether to send without pictures, or asks the view to upload the
 * chosen pictures. The view later calls submitWithImages with the URLs, and onSubmitResult parses
 * the server reply. The images list holds at most MAX_IMAGES local paths, and each change is
 * passed to the view as a copy.
 */
package tw.solvetro.android.ui.AccuseCommit;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

/**
 * Checks the report, uploads its pictures and then sends it with their URLs.
 */
public class AccuseCommitPresenterImpl implements AccuseCommitContract.AccuseCommitPresenter {
    /**
     * This cap is enforced in uploadImages and addImage. Paths beyond three are dropped without
     * any message.
     */
    private static final int MAX_IMAGES = 3;

    private AccuseCommitContract.AccuseCommitView view;
    private List<String> images = new ArrayList<>();
    private String infoId, userId, content;
    private int type, reportType;

    public AccuseCommitPresenterImpl(AccuseCommitContract.AccuseCommitView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.initListener();
        view.initRecyclerView();
    }

    @Override
    public void submit(String infoId, int type, String userId, int reportType, String content) {
        if (BaseUtils.isEmpty(content)) {
            view.showToast("请填写举报内容");
            return;
        }
        // The fields are stored because submitWithImages receives only the URLs and must send the
        // values given to this call.
        this.infoId = infoId;
        this.type = type;
        this.userId = userId;
        this.reportType = reportType;
        this.content = content;
        if (images.isEmpty()) {
            view.showDialog();
        } else {
            // The timestamp is passed to the view as the upload id. The list is copied, so later
            // adds or removes do not change the batch being uploaded.
            view.uploadImage(DateUtils.getTime("yyyyMMddHHmmss"), new ArrayList<>(images));
        }
    }

    @Override
    public void submitWithImages(String imageUrls) {
        view.submitContent(infoId, type, userId, reportType, content, imageUrls);
    }

    @Override
    public void onSubmitResult(String response) {
        BaseResponse result = new Gson().fromJson(response, BaseResponse.class);
        // The data field is shown as a toast whether or not the result succeeded. Only a
        // successful result closes the form.
        view.showToast(result.getData().toString());
        if (result.isResult()) {
            view.exit();
        }
    }

    @Override
    public void openCamera(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void openAlbum(int requestCode) {
        view.toSelectView(requestCode);
    }

    @Override
    public void onCameraImageSaved(String path) {
        // A camera photo goes through the same capped path as pictures picked from the album.
        uploadImages(Collections.singletonList(path));
    }

    @Override
    public void uploadImages(List<String> paths) {
        // For example, with two images held and three paths given, only the first path is added
        // and the other two are dropped.
        for (String path : paths) {
            if (images.size() < MAX_IMAGES) {
                images.add(path);
            }
        }
        view.setImageList(new ArrayList<>(images));
    }

    @Override
    public void removeImage(String path) {
        // List.remove drops only the first equal path, so duplicates of one path need one call
        // each.
        images.remove(path);
        view.setImageList(new ArrayList<>(images));
    }

    @Override
    public void addImage() {
        // At the cap the request is ignored and no message is shown.
        if (images.size() < MAX_IMAGES) {
            view.showImageSelectMethodView();
        }
    }
}
