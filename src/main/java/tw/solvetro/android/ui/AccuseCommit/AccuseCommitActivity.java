/*
 * Lets the user write a report for the category chosen on the previous screen, attach up to three
 * images from the camera or the gallery, and submit it. The submit button passes the trimmed text
 * to presenter.submit, and the presenter then drives the flow through the view methods.
 * uploadImage sends the picked files and passes the server's data string to submitWithImages.
 * showDialog lets the user confirm with an empty string instead. submitContent posts the report
 * and hands the raw response to onSubmitResult. Images come back through onActivityResult and are
 * saved before they reach the presenter, which pushes the list shown in the grid through
 * setImageList.
 */
package tw.solvetro.android.ui.AccuseCommit;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import api.ServiceApi;

import app.databinding.PopSelectCameraBinding;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import app.adapter.ImagePickAdapter;

import titlebar.TitleBar;

import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;
import tw.solvetro.android.utils.FileUtils;

import titlebarimpl.TitleBarImpl;

import zdyl.cust.android.R;

@ContentView(R.layout.activity_accuse_commit)
public class AccuseCommitActivity extends BaseActivity implements ImagePickAdapter.ImageClickListener,AccuseCommitContract.AccuseCommitView{
    @ViewInject(R.id.tv_type_accuse)
    private TextView typeText;

    @ViewInject(R.id.tv_cententcount_accuse)
    private TextView contentCountText;

    @ViewInject(R.id.et_content_accuse)
    private EditText contentEdit;

    @ViewInject(R.id.rl_pic)
    private RecyclerView picList;
    private TitleBar titleBar;
    private AccuseCommitContract.AccuseCommitPresenter presenter;
    private ImagePickAdapter imageAdapter;
    private String infoId;
    private String userId;
    private int type;
    private int reportType;
    private String reportTypeName;
    private final int mode = 1;
    /**
     * Kept as a field so the button handlers created inside showImageSelectMethodView can dismiss
     * the same dialog.
     */
    private Dialog selectDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMainKeysProperty();
    }

    //初始化参数
    private void getMainKeysProperty(){
        // These keys match the extras that the category list screen puts in its intent; reportType
        // and type fall back to 0 when absent.
        infoId = getIntent().getStringExtra("InfoID");
        userId = getIntent().getStringExtra("userId");
        reportTypeName = getIntent().getStringExtra("reportTypeName");
        reportType = getIntent().getIntExtra("reportType",0);
        type = getIntent().getIntExtra("Type",0);
        titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setCenterTitle(true, "用户举报");
        presenter = new AccuseCommitPresenterImpl(this);
        presenter.init();
        // The category name is shown only as a label; reportType is the value that is actually
        // submitted.
        typeText.setText(reportTypeName);
    }

    @Event(value = {R.id.iv_back,R.id.btn_submit}, type = View.OnClickListener.class)
    private void click(View view) {
        switch(view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Trimming keeps leading and trailing spaces out of the report; an all-space entry
                // reaches the presenter as an empty string.
                String content = contentEdit.getText().toString().trim();
                presenter.submit(infoId,type,userId,reportType,content);
                break;
        }
    }

    @Override
    public void initListener() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200, for example "37/200" after 37 characters;
                // this watcher only displays the count and does not cut the text.
                contentCountText.setText(s.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initRecyclerView() {
        imageAdapter = new ImagePickAdapter(this);
        // Caps the adapter at three images, laid out four cells per row by the grid manager below.
        imageAdapter.setMaxCount(3);
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        picList.setLayoutManager(manager);
        picList.setHasFixedSize(true);
        picList.setItemAnimator(new DefaultItemAnimator());
        // Turning off nested scrolling makes the grid move with its parent instead of scrolling on
        // its own.
        picList.setNestedScrollingEnabled(false);
        picList.setAdapter(imageAdapter);
        imageAdapter.setImageClickListener(this);
    }

    @Override
    public void showToast(String content) {
        showMsg(content);
    }

    @Override
    public void uploadImage(String id,List<String> paths) {
        ServiceApi api = new ServiceApi();
        addRequest(api.uploadBbsFiles(id, type, paths), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleUploadResponse((String) o);
            }
            protected void handleUploadResponse(String response){
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                if (baseResponse.isResult()) {
                    presenter.submitWithImages(baseResponse.getData().toString());
                }
            }
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // The progress indicator covers the whole upload and is hidden in onFinish whether
                // the request succeeds or fails.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showDialog() {
        // Asks for confirmation when there are no images; confirming submits with an empty string
        // in place of image data.
        new AlertDialog.Builder(this)
                .setMessage("还没有添加图片，确定继续提交？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.submitWithImages("");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void submitContent(String id, int type, String userId, int reportType, String content, String url) {
        ServiceApi api = new ServiceApi();

        addRequest(api.saveReport(id, type, userId, reportType, content, url), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleSubmitResponse((String) o);
            }

            protected void handleSubmitResponse(String s) {
                presenter.onSubmitResult(s);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    //图片选择
    @Override
    public void showImageSelectMethodView() {
        //创建Dialog
        selectDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // The layout is inflated without a parent and then becomes the dialog's content, so a new
        // dialog and binding are built on each call.
        PopSelectCameraBinding selectLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_select_camera, null,false);

        selectLayoutBinding.btnToCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
                // These request codes are matched again in onActivityResult, so both places must
                // change together.
                presenter.openCamera(61441);
            }
        });
        selectLayoutBinding.btnToSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
                presenter.openAlbum(61442);
            }
        });
        selectLayoutBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
            }
        });

        //将布局设置给Dialog
        selectDialog.setContentView(selectLayoutBinding.getRoot());
        //获取Dialog所在的窗体
        Window dialogWindow = selectDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The offset is in pixels, measured from the bottom edge because gravity is BOTTOM.
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        selectDialog.show();
    }

    @Override
    public void toCameraView(int requestCode) {
        // From API 23, a missing storage permission only shows a message, with no request. A
        // missing camera permission is requested with code 1, and capture resumes in
        // onRequestPermissionsResult. Below 23, capture starts at once. Every capture writes to
        // the same image.jpg in the photo directory, overwriting the previous one.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//SD卡
                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
            } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//相机
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File dir = new File(AppStorage.getPhotoDir(), "image.jpg");
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dir));
                startActivityForResult(takePhotoIntent, requestCode);
            }
        } else {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(AppStorage.getPhotoDir(), "image.jpg");
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dir));
            startActivityForResult(takePhotoIntent, requestCode);
        }
    }

    @Override
    public void toSelectView(int requestCode) {
        // The selection limit is 4 minus the adapter's item count, so with one item in the grid up
        // to three more images can be picked; the in-picker camera is hidden because the dialog
        // offers the camera separately.
        MultiImageSelector.create()
                .showCamera(false)
                .count(4 - picList.getAdapter().getItemCount())
                .multi()
                .start(this, requestCode);
    }

    @Override
    public void setImageList(List<String> imageList) {
        imageAdapter.setImages(imageList);
    }

    @Override
    public void exit() {
        finish();
    }


    @Override
    public void onImageClick(String path) {

    }


    @Override
    public void onImageDelClick(String path) {
        // Removal and addition go through the presenter, which then pushes the updated list back
        // through setImageList.
        presenter.removeImage(path);
    }

    @Override
    public void onAddImageClick() {
        presenter.addImage();
    }

    //相机和图库返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 61441://拍照
                if (resultCode == RESULT_OK) {//返回成功
                    // Decoding and writing the bitmap run on a worker thread, and only the
                    // presenter callback is posted back to the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the fixed file that toCameraView asked the camera to write.
                            final Bitmap cameraBitmap = BitmapFactory.decodeFile(AppStorage.getPhotoDir() + File.separator + "image.jpg");
                            // Each saved copy gets a new name made from a yyyyMMddHHmmss timestamp
                            // plus DateUtils.getRandom(5), so it is not overwritten by the next
                            // capture into image.jpg.
                            final String imagePath = AppStorage.getImageDir() + DateUtils.getTime("yyyyMMddHHmmss") + DateUtils.getRandom(5) + ".jpg";
                            if (FileUtils.saveBitmapFile(imagePath, cameraBitmap)) {//如果图片保存成功
                                if (cameraBitmap != null && !cameraBitmap.isRecycled()) {
                                    // The bitmap is recycled only after a successful save; on
                                    // failure the else branch does not recycle it.
                                    cameraBitmap.recycle();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.onCameraImageSaved(imagePath);
                                    }
                                });
                            } else {
                                showMsg("图片保存失败,请重试");
                            }
                        }
                    }).start();
                }
                break;
            case 61442://图库
                if (resultCode == RESULT_OK && data != null) {//返回成功
                    // "select_result" is the extra under which the multi-image selector returns
                    // the chosen file paths.
                    List<String> imagePathList = data.getStringArrayListExtra("select_result");

                    // Only the first path is checked for emptiness; an empty result stops here
                    // with a message.
                    if (BaseUtils.isListEmpty(imagePathList) || BaseUtils.isEmpty(imagePathList.get(0))) {
                        showMsg("图片读取失败,请重试(路径不存在)");
                        return;
                    }
                    // Each picked file is decoded and saved back to its own path, replacing the
                    // original. The first failed save stops the loop, so nothing is uploaded.
                    if (!BaseUtils.isListEmpty(imagePathList)) {
                        for (int i = 0; i < imagePathList.size(); i++) {
                            File srcFile = new File(imagePathList.get(i));
                            Bitmap galleryBitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath());
                            if (!FileUtils.saveBitmapFile(imagePathList.get(i), galleryBitmap)) {
                                showMsg("图片保存失败,请重试");
                                return;
                            }
                        }
                    }
                    setProgressVisible(true);
                    presenter.uploadImages(imagePathList);
                    setProgressVisible(false);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 comes only from the camera request in toCameraView, so only the first result is
        // read; an empty result array, as when the request is interrupted, does nothing.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File dir = new File(AppStorage.getPhotoDir(), "image.jpg");
                        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dir));
                        // 使用拍照的请求码，使onActivityResult能处理返回的照片
                        startActivityForResult(takePhotoIntent, 61441);
                    } else {
                        showMsg("取消授权");
                    }
                }
                break;
        }
    }

}
