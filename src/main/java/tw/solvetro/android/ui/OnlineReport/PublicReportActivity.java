/*
 * Runs the form for filing a public-area incident report: the user picks a house and a subject,
 * types a description and phone number, and attaches pictures. Clicks and list events go to a
 * PublicReportSubjectContract presenter, which calls back into this activity through
 * PublicReportView and ImageUploadView to build lists, open dialogs and start network requests.
 * onCreate sets up the title bar and presenter, then hands the presenter the launch intent. The
 * image and subject adapters exist only after initRecyclerView and initPublicSubjectView have run.
 * Submitting goes through a confirm dialog, then the presenter, then uploadImage and
 * uploadContent, whose callbacks report back to the presenter.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.ImageGalleryAdapter;
import adapter.SpaceDecoration;
import adapter.SubjectAdapter;

import api.ApiUrls;
import api.ServiceApi;

import http.HttpCallback;

import report.contract.PublicReportSubjectContract;

import helper.ItemDragHelper;

import presenter.PublicReportPresenter;

import java.util.ArrayList;
import java.util.List;

import titlebar.TitleBar;

import titlebarimpl.TitleBarImpl;

import touch.ImageUploadView;
import touch.ItemTouchAdapter;
import touch.ItemTouchListener;

import views.PublicReportView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.PublicReportSubject;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.ui.PostDetails.PostDetailsPictureViewActivity;
import tw.solvetro.android.utils.ProgressDialogUtils;
import tw.solvetro.android.view.BaseItemDialog;

import zdyl.cust.android.R;

@ContentView(R.layout.layout_report_public)
public class PublicReportActivity extends BaseActivity implements SubjectAdapter.OnSubjectCheckListener, ImageGalleryAdapter.OnImageActionListener, ImageUploadView, PublicReportView {

    @ViewInject(R.id.tv_city)
    private AppCompatTextView tvCity;
    @ViewInject(R.id.et_content)
    private AppCompatEditText contentEdit;
    @ViewInject(R.id.et_mobile)
    private AppCompatEditText mobileEdit;
    @ViewInject(R.id.rv_image)
    private RecyclerView imageList;
    @ViewInject(R.id.rv_report_subject)
    private RecyclerView subjectList;
    /**
     * Created only in initPublicSubjectView, so setSubjectList relies on that method having run
     * first.
     */
    private SubjectAdapter subjectAdapter;

    /**
     * imageAdapter and dragHelper are created only in initRecyclerView, so setImageList, startDrag
     * and onStartDrag rely on that method having run first.
     */
    private ImageGalleryAdapter imageAdapter;
    private TitleBar titleBarPresenter;
    private PublicReportSubjectContract reportPresenter;
    private ItemDragHelper dragHelper;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the presenter is built only once the base activity has
        // been set up.
        getMainKeysProperty();

    }

    private void getMainKeysProperty() {
        titleBarPresenter = new TitleBarImpl(this);
        titleBarPresenter.setStyle(1);
        titleBarPresenter.setBackVisible(true);
        titleBarPresenter.setTitle(true, getString(R.string.online_report_public));
        // The presenter gets this activity as its view, and readIntent comes last so that any view
        // callback it triggers finds the title bar and presenter fields already set.
        reportPresenter = new PublicReportPresenter(this);
        reportPresenter.readIntent(getIntent());
    }


    @Override
    public void initRecyclerView(List<String> data) {
        // Three columns of thumbnails. The adapter gets this activity as both its image-action
        // listener and its drag starter.
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageGalleryAdapter(this, this, this);
        imageList.setHasFixedSize(true);
        imageList.setAdapter(imageAdapter);
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.addItemDecoration(new SpaceDecoration(this));
        // A tap does nothing here, because image clicks arrive through onImageClick. A long press
        // passes the holder to the presenter's attachHolder, and a drag only starts when startDrag
        // or onStartDrag reaches dragHelper.
        imageList.addOnItemTouchListener(new ItemTouchListener(imageList) {
            @Override
            public void onTap(RecyclerView.ViewHolder holder) {


            }

            @Override
            public void onLongPress(RecyclerView.ViewHolder holder) {
                reportPresenter.attachHolder(holder);
            }
        });
        // The drag helper works on imageAdapter through an ItemTouchAdapter and is attached to the
        // same RecyclerView that the touch listener watches.
        ItemTouchAdapter itemTouchAdapter = new ItemTouchAdapter(imageAdapter);
        dragHelper = new ItemDragHelper(itemTouchAdapter);
        dragHelper.attachToRecyclerView(imageList);
        // The first data is set last, after the adapter, decoration and drag helper are all in
        // place.
        imageAdapter.setData(data);
    }


    /**
     * Submit does not send anything directly. The presenter checks the form, and the actual send
     * only happens from the confirm button in getAlerDialog.
     */
    @Event({R.id.iv_back, R.id.btn_submit, R.id.rl_city})
    private void click(View view) {
        // The city row (rl_city) asks the presenter for houses, and the list comes back through
        // showHouseList.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_city:
                reportPresenter.loadHouses();
                break;
            case R.id.btn_submit:
                reportPresenter.loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirm dialog that the user can't dismiss by back press or outside touch. The
     * positive button reads both text fields when it is clicked, not when the dialog is built, and
     * passes them to submitReport. The negative button only closes the dialog.
     */
    @Override
    public void getAlerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认提交?");
        builder.setMessage("报事内容填写无误，确认提交吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reportPresenter.submitReport(contentEdit.getText().toString(), mobileEdit.getText().toString());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 设置对话框是否可关闭
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * startDrag and onStartDrag do the same thing: both hand the holder to dragHelper.
     */
    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        dragHelper.startDrag(viewHolder);
    }

    @Override
    public void setImageList(List<String> data) {
        imageAdapter.setData(data);
    }

    /**
     * Opens the multi-image selector with the camera enabled, a limit of six picks, and the
     * current images preselected so the user can keep or drop them. The result arrives in
     * onActivityResult with request code 5 and goes straight to the presenter.
     */
    @Override
    public void toSelectImage(ArrayList<String> currImages) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", 6);
        // select mode
        intent.putExtra("select_count_mode", 1);
        // default select images (support array list)
        intent.putStringArrayListExtra("default_list", currImages);

        startActivityForResult(intent, 5);
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP stops a second viewer being stacked when the top one is already
     * showing a picture.
     */
    @Override
    public void toImageView(String path) {
        Intent intent = new Intent();
        intent.setClass(this, PostDetailsPictureViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Path", path);
        startActivity(intent);

    }

    /**
     * Uploads the pictures in one request and shows the progress indicator from start to finish.
     * Only a response whose result flag is true goes on to onImagesUploaded, passing the data
     * field as a string. A false result shows nothing, and a transport failure shows the
     * observer's message.
     */
    @Override
    public void uploadImage(String list, List<String> images) {
        addRequest(ServiceApi.uploadIncidentFiles(list, images), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                handleResult(data);
            }

            // This is a plain helper inside the anonymous observer, not an override, and it is
            // reached only from onSuccess.
            protected void handleResult(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    reportPresenter.onImagesUploaded(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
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

    /**
     * The cast holds because showHouseList fills the dialog only with HousesBean items. The choice
     * is sent to the presenter's selectHouse, which updates the label through setCurrHouseName.
     */
    BaseItemDialog.OnChoiceLintener houseChoiceListener = new BaseItemDialog.OnChoiceLintener() {
        @Override
        public void onChoice(Object item) {
            HousesBean bean = (HousesBean) item;
            reportPresenter.selectHouse(bean);
        }
    };

    @Override
    public void showHouseList(List<HousesBean> rooms) {
        // A new dialog is built on each call, and the chosen room comes back through
        // houseChoiceListener.
        new BaseItemDialog(this, houseChoiceListener).setSingleChoiceItems(rooms, "RoomSign").show();
    }

    @Override
    public void setCurrHouseName(String tempRoom) {
        tvCity.setText(tempRoom);
    }

    /**
     * Both branches use the same callbacks and differ only in the endpoint and in whether callId
     * is sent. The other build drops callId. On a true result the server's data text goes to the
     * presenter's showMessage; on a false result a fixed failure message is shown.
     */
    @Override
    public void uploadContent(String tempRoom, String houseId, String roomSign, String Phone, String ID, String ScenePics, String SignPic, String callId) {
        // the "fl" build submits one additional value
        if (getResources().getString(R.string.VERSION_TYPE).equals("fl")) {
            addRequest(ServiceApi.submitIncidentPhoneRegionWithMan(tempRoom, houseId, roomSign, Phone, ID, ScenePics, SignPic, callId), new BaseObserver<String>() {
                @Override
                protected void onSuccess(String data) {
                    handleResult(data);
                }

                protected void handleResult(String data) {
                    BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                    if (response.isResult()) {
                        reportPresenter.showMessage(response.getData().toString());
                    } else {
                        showMsg("报事提交失败");
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                    showMsg(message);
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
        } else {
            addRequest(ServiceApi.submitIncidentPhoneRegion(tempRoom, houseId, roomSign, Phone, ID, ScenePics, SignPic), new BaseObserver<String>() {
                @Override
                protected void onSuccess(String data) {
                    handleResult(data);
                }

                protected void handleResult(String data) {
                    BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                    if (response.isResult()) {
                        reportPresenter.showMessage(response.getData().toString());
                    } else {
                        showMsg("报事提交失败");
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                    showMsg(message);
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
    }

    @Override
    public void initMobile(String moblie) {
        // Lets the presenter prefill the phone field, for example from the launch intent it read.
        mobileEdit.setText(moblie);
    }

    /**
     * Callback for the xUtils GET in initPublicSubject. Unlike the ServiceApi requests, it parses
     * the body directly as a subject list with no BaseResponse wrapper. When it finishes it tears
     * down the ProgressDialogUtils singleton instead of calling setProgressVisible.
     */
    HttpCallback<String> subjectCallback = new HttpCallback<String>() {

        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            List<PublicReportSubject> subject =
                    new Gson().fromJson(result, new TypeToken<List<PublicReportSubject>>() {
                    }.getType());
            reportPresenter.showSubjects(subject);

        }

        @Override
        protected void doFailure(String result) {
            super.doFailure(result);
            showMsg(result);

        }

        @Override
        protected void doFinish() {
            super.doFinish();
            ProgressDialogUtils.getInstance(null).destory();
        }
    };

    /**
     * Fetches the subjects for the house in two ways: a ServiceApi request whose wrapped data is
     * unpacked, and an xUtils GET to buildUrl(houseID) handled by subjectCallback. Each request
     * that succeeds passes its own list to showSubjects, and the GET's handle is kept in
     * cancelable.
     */
    @Override
    public void initPublicSubject(String houseID) {
        addRequest(ServiceApi.getIncidentListRegional(houseID), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                handleResult(data);
            }

            protected void handleResult(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    List<PublicReportSubject> subject =
                            new Gson().fromJson(response.getData().toString(), new TypeToken<List<PublicReportSubject>>() {
                            }.getType());
                    reportPresenter.showSubjects(subject);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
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

        cancelable = x.http().get(ApiUrls.getInstance().buildUrl(houseID), subjectCallback);
    }

    @Override
    public void setSubjectList(List<PublicReportSubject> data) {
        subjectAdapter.setData(data);
    }

    /**
     * Two columns. Nested scrolling is turned off so the subject grid scrolls with its parent
     * rather than on its own.
     */
    @Override
    public void initPublicSubjectView() {
        subjectList.setLayoutManager(new GridLayoutManager(this, 2));
        subjectAdapter = new SubjectAdapter(this, this);
        subjectList.setHasFixedSize(true);
        subjectList.setNestedScrollingEnabled(false);
        subjectList.setAdapter(subjectAdapter);
        subjectList.setItemAnimator(new DefaultItemAnimator());
        subjectList.addItemDecoration(new SpaceDecoration(this));
    }

    @Override
    public void setTitle(String title) {
        titleBarPresenter.setTitle(true, title);
    }

    /**
     * Calling finish after starting the history screen takes this form off the back stack, so Back
     * from the history screen doesn't return to it.
     */
    @Override
    public void toReportHistory() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReportHistoryActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        dragHelper.startDrag(viewHolder);
    }

    /**
     * super runs first, then every result is passed on to the presenter whatever its request code,
     * in the contract's order: resultCode before requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reportPresenter.onActivityResult(resultCode, requestCode, data);
    }

    /**
     * A delete from the adapter sends the holder and position to the presenter, which decides what
     * to remove and calls setImageList with the new list.
     */
    @Override
    public void onDel(ImageGalleryAdapter.ImageViewHolder holder, int position) {
        reportPresenter.bindHolder(holder, position);
    }

    /**
     * The presenter decides what a click means, for example calling toImageView with a path or
     * toSelectImage.
     */
    @Override
    public void onImageClick(ImageGalleryAdapter.ImageViewHolder holder, int position) {
        reportPresenter.onImageClick(holder, position);
    }

    /**
     * The subject adapter calls this with the checked subject, and the presenter keeps it for the
     * submit.
     */
    @Override
    public void onCheckSubjectChanged(PublicReportSubject subject) {
        reportPresenter.selectSubject(subject);
    }


}
