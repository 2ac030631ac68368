/*
 * Lets a resident leave a message for property management, with a title, content, phone number, up
 * to four pictures and a chosen room, and lists the user's earlier messages with their reply
 * counts. LeaveMessagePresenter drives two tabs. It calls back into this view to fill the form,
 * switch tab styles, open the picture source dialog, and send requests. A submit with pictures
 * first uploads them through uploadImage, and the returned data is passed to
 * presenter.submitWithImages. A submit without pictures is confirmed in showDialog and sends an
 * empty image string. The photo path is kept in cameraPath and saved with the instance state, so
 * it survives recreation while the camera is open.
 */
package tw.solvetro.android.ui.Index;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

import api.ServiceApi;
import app.adapter.ImagePickAdapter;
import app.business.adapter.SpecialServicesAdapter;
import app.databinding.ActivitySpecialServicesBinding;
import app.home.LeaveMessagePresenter;
import app.presenter.SpecialServiceContract;
import me.nereo.multi_image_selector.MultiImageSelector;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.shop.MySpecialServicesBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.business.GoodsListActivity;
import tw.solvetro.android.view.BaseItemDialog;

import zdyl.cust.android.R;

/**
 * 特约服务：给物业留言（标题、内容、电话、图片、房号），查看我的留言及回复数
 */
public class SpecialServicesActivity extends BaseActivity implements SpecialServiceContract.SpecialServiceView {

    /**
     * Request codes that separate camera results from album results in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 61441;
    private static final int REQUEST_ALBUM = 61442;
    /**
     * The limit is applied both to the picker adapter and to the number of pictures the album
     * selector allows.
     */
    private static final int MAX_IMAGES = 4;

    private ActivitySpecialServicesBinding binding;
    private SpecialServiceContract.SpecialServicePresenter presenter;
    private ImagePickAdapter imageAdapter;
    private SpecialServicesAdapter serviceAdapter;
    private MaterialRefreshLayout refreshLayout;
    /**
     * Path that the camera app writes to. It has to outlive this instance because the activity can
     * be recreated while the camera is in front.
     */
    private String cameraPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path is restored before the presenter starts, so a pending camera result can still
        // find its file.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_special_services);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
        presenter = new LeaveMessagePresenter(this);
        // The setup order is: build the screen, then fill the form, then show the message tab
        // (index 0).
        presenter.initSpecialService();
        presenter.initForm();
        presenter.selectTab(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    /**
     * Casts to TextView, which also serves the EditText fields because EditText extends TextView.
     */
    private TextView text(int id) {
        return (TextView) findViewById(id);
    }

    @Override
    public void initTitleBar() {
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true, "特约服务");
    }

    @Override
    public void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 is the message form and tab 1 is the list of my messages. Each button only
                // forwards to the presenter, except back.
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_leave_msg:
                        presenter.selectTab(0);
                        break;
                    case R.id.tv_reply:
                        presenter.selectTab(1);
                        break;
                    case R.id.tv_room_sign:
                        presenter.selectHouse();
                        break;
                    case R.id.tv_service_tel:
                        presenter.callService();
                        break;
                    case R.id.tv_goods:
                        presenter.toGoodsList();
                        break;
                    case R.id.btn_submit:
                        presenter.submit(text(R.id.et_mobile).getText().toString().trim(),
                                text(R.id.et_title).getText().toString().trim(),
                                text(R.id.et_content).getText().toString().trim());
                        break;
                }
            }
        };
        // One listener serves all seven ids. An id added here needs its own case above, or its
        // taps do nothing.
        for (int id : new int[]{R.id.iv_back, R.id.tv_leave_msg, R.id.tv_reply, R.id.tv_room_sign,
                R.id.tv_service_tel, R.id.tv_goods, R.id.btn_submit}) {
            findViewById(id).setOnClickListener(listener);
        }
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down reloads the replies from the start, while pull-up asks the presenter
                // for the next page.
                presenter.refreshReplies();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadMoreReplies();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        imageAdapter = new ImagePickAdapter(this);
        imageAdapter.setMaxCount(MAX_IMAGES);
        imageAdapter.setImageClickListener(new ImagePickAdapter.ImageClickListener() {
            @Override
            public void onImageClick(String path) {
            }

            @Override
            public void onImageDelClick(String path) {
                presenter.removeImage(path);
            }

            @Override
            public void onAddImageClick() {
                presenter.showImagePicker();
            }
        });
        RecyclerView images = (RecyclerView) findViewById(R.id.rv_image);
        // Four columns, so the four allowed pictures fit in one row.
        images.setLayoutManager(new GridLayoutManager(this, 4));
        images.setAdapter(imageAdapter);

        serviceAdapter = new SpecialServicesAdapter(this, new SpecialServicesAdapter.OnSpecialServiceListener() {
            @Override
            public void onClick(MySpecialServicesBean service) {
                // A tap on the item and a tap on its reply area open the same detail.
                presenter.showSpecialServiceItem(service);
            }

            @Override
            public void onLongClick(MySpecialServicesBean service) {
            }

            @Override
            public void onReplyClick(MySpecialServicesBean service) {
                presenter.showSpecialServiceItem(service);
            }
        });
        RecyclerView replies = (RecyclerView) findViewById(R.id.rv_reply);
        replies.setLayoutManager(new LinearLayoutManager(this));
        replies.setAdapter(serviceAdapter);
    }

    @Override
    public void beginRefresh() {
        // Starts the refresh animation from code; it is stopped again in the list request's
        // onFinish.
        refreshLayout.autoRefresh();
    }

    @Override
    public void enableLoadMore(boolean enable) {
        // The presenter switches load-more off once a page comes back short.
        refreshLayout.setLoadMore(enable);
    }

    @Override
    public void addMySpecialServiceList(List<MySpecialServicesBean> list) {
        // Appending is used for later pages and replacing for a refresh.
        serviceAdapter.appendServices(list);
    }

    @Override
    public void setMySpecialServiceList(List<MySpecialServicesBean> list) {
        serviceAdapter.setServices(list);
    }

    @Override
    public void setLLLeaveMsgVisible(int visible) {
        findViewById(R.id.ll_leave_msg).setVisibility(visible);
    }

    @Override
    public void setRvReplyVisible(int visible) {
        // Hides or shows the whole refresh layout, so the pull gestures go away together with the
        // reply list.
        refreshLayout.setVisibility(visible);
    }

    @Override
    public void setTvLeaveMsgTextColor(int color) {
        // The color and drawable arguments are resource ids; colors are resolved through
        // ContextCompat before use.
        text(R.id.tv_leave_msg).setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvLeaveMsgBackground(int drawable) {
        findViewById(R.id.tv_leave_msg).setBackgroundResource(drawable);
    }

    @Override
    public void setTvReplyTextColor(int color) {
        text(R.id.tv_reply).setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvReplyBackground(int drawable) {
        findViewById(R.id.tv_reply).setBackgroundResource(drawable);
    }

    @Override
    public void showImageSelectMethodView() {
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is 拍照 (take a photo); the other item picks from the album.
                if (which == 0) {
                    presenter.takePhoto(REQUEST_CAMERA);
                } else {
                    presenter.pickFromAlbum(REQUEST_ALBUM);
                }
            }
        }).show();
    }

    @Override
    public void toCameraView(int requestCode) {
        // A new file is named with the current milliseconds for each photo, and the path is stored
        // before the camera starts so the result handler can find it.
        cameraPath = new File(AppStorage.getCameraDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to this file, and the returned
        // intent carries no picture.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void toSelectView(int requestCode) {
        // The allowed count is MAX_IMAGES + 1 minus the adapter's item count; for example, an item
        // count of 1 allows 4 picks and an item count of 3 allows 2.
        MultiImageSelector.create().showCamera(false).count(MAX_IMAGES + 1 - imageAdapter.getItemCount()).multi().start(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album result leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Guards against a camera result arriving when no path was set or restored.
        if (requestCode == REQUEST_CAMERA && cameraPath != null) {
            presenter.addImage(cameraPath);
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            // select_result is the extra under which the image selector returns the chosen paths.
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null) {
                presenter.addImages(paths);
            }
        }
    }

    @Override
    public void setImageList(List<String> list) {
        imageAdapter.setImages(list);
    }

    @Override
    public void setTvTitleText(String title) {
        text(R.id.et_title).setText(title);
    }

    @Override
    public void setTvContentText(String content) {
        text(R.id.et_content).setText(content);
    }

    @Override
    public void setTvEdMobileText(String mobile) {
        ((EditText) findViewById(R.id.et_mobile)).setText(mobile);
    }

    @Override
    public void setTvServiceTelText(String tel) {
        // The label 服务电话 is added in front of the number the presenter provides.
        text(R.id.tv_service_tel).setText("服务电话：" + tel);
    }

    @Override
    public void setTvRoomSign(String roomSign) {
        text(R.id.tv_room_sign).setText(roomSign);
    }

    @Override
    public void showDialog() {
        new AlertDialog.Builder(this).setMessage("没有添加图片，确定提交吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty image string is what the presenter receives when the user
                        // agrees to submit without pictures.
                        presenter.submitWithImages("");
                    }
                }).show();
    }

    @Override
    public void toMySpecialServicesDetailActivity(MySpecialServicesBean item, UserBean user) {
        // The detail is shown in a simple dialog: the content, room, date and reply count.
        new AlertDialog.Builder(this).setTitle(item.getTitle())
                .setMessage(item.getContent() + "\n\n" + item.getRoomSign() + "  " + item.getPubDate()
                        + "\n回复：" + item.getReplyCount())
                .setPositiveButton("确定", null).show();
    }

    @Override
    public void getSpecialServicesList(int page, int count) {
        // Without a logged-in user the request is sent with an empty id.
        UserBean user = new UserModelImpl().getUser();
        addRequest(ServiceApi.getSpecialServicesList(user == null ? "" : user.getId(), page, count), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                // On a false result the data field holds the message to show rather than a list.
                if (response.isResult()) {
                    List<MySpecialServicesBean> list = new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<MySpecialServicesBean>>() {
                            }.getType());
                    presenter.showSpecialServiceItems(list);
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                // Both are stopped because either a refresh or a load-more may have started this
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void submitContent(String custId, String custName, String roomId, String roomSign, String title,
                              String content, String phone, String images) {
        UserBean user = new UserModelImpl().getUser();
        addRequest(ServiceApi.submitSpecialService(user == null ? "" : user.getId(), custId, custName, roomId, roomSign,
                title, content, phone, images), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                // The server text is shown for both results; only a true result clears the form.
                showMsg(response.getData().toString());
                if (response.isResult()) {
                    // clears the form and shows my messages
                    presenter.clearForm();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // The progress indicator covers the request from start to finish.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void uploadImage(String commId, List<String> paths) {
        // Uploads the picked images first. On success the server's data string goes on to
        // submitWithImages, the same call the no-picture dialog makes with an empty string.
        addRequest(ServiceApi.uploadSpecialServiceImages(commId, paths), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                BaseResponse response = new Gson().fromJson(s, BaseResponse.class);
                if (response.isResult()) {
                    presenter.submitWithImages(response.getData().toString());
                } else {
                    showMsg(response.getData().toString());
                }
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

    @Override
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void showHouseList(List<HousesBean> list) {
        // The house list is shown as a single-choice list labelled by its RoomSign field, and the
        // chosen item is passed back to the presenter as a HousesBean.
        new BaseItemDialog(this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object select) {
                presenter.setHouse((HousesBean) select);
            }
        }).setSingleChoiceItems(list, "RoomSign").show();
    }

    @Override
    public void toGoodsListActivity(String typeId, String typeName, boolean isSpecialServices) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra(GoodsListActivity.TYPE_ID, typeId);
        intent.putExtra(GoodsListActivity.TYPE_NAME, typeName);
        intent.putExtra(GoodsListActivity.IS_SPECIAL_SERVICES, isSpecialServices);
        // Value-add is always false from this screen; only the special-services flag comes from
        // the presenter.
        intent.putExtra(GoodsListActivity.IS_VALUE_ADD, false);
        startActivity(intent);
    }
}
