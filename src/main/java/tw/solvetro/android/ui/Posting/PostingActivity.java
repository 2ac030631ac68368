/*
 * Lets the user write a new post, or edit one of their own, for one of three post kinds chosen by
 * the "currType" extra: 2 for chat, 3 for circle, 4 for second-hand. setupPosting reads the launch
 * extras once, into fields that every later step consults: fromSource ("mypost" means editing),
 * currType and infoId. It then creates the presenter and calls init(). User actions go to the
 * presenter, and the PostingContract view methods here run the network requests and update the UI.
 * Picked images are resized on worker threads and their paths handed back to the presenter on the
 * main thread. When images are uploaded, the returned data is passed to presenter.postWithImages.
 */
package tw.solvetro.android.ui.Posting;

import android.Manifest.permission;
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
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapter.ImagePickAdapter;

import api.ServiceApi;

import app.databinding.PopSelectCameraBinding;

import me.nereo.multi_image_selector.MultiImageSelector;

import neighbour.CircleTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import titlebar.TitleBar;

import titlebarimpl.TitleBarImpl;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.ActionItem;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.Neighbour.NeighbourBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.marketDetails.MarketDetailsBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.BitmapUtil;
import tw.solvetro.android.utils.DateUtils;
import tw.solvetro.android.utils.FileUtils;
import tw.solvetro.android.view.AndroidBug5497Workaround;
import tw.solvetro.android.view.RecycleViewDivider;
import tw.solvetro.android.view.RxPopupSingleView;

import zdyl.cust.android.R;

@ContentView(R.layout.activity_posting)
public class PostingActivity extends BaseActivity implements ImagePickAdapter.ImageClickListener, CircleTypeAdapter.CircleTypeListener, PostingContract.PostingView {

    /**
     * Read on submit for every post kind, and prefilled from the "title" extra when editing.
     */
    @ViewInject(R.id.et_title)
    private EditText titleEdit;
    /**
     * Its length drives the counter set up in initListener; when editing, the detail request fills
     * it.
     */
    @ViewInject(R.id.et_content)
    private EditText contentEdit;
    /**
     * Shows the body length over a fixed 1000.
     */
    @ViewInject(R.id.tv_content_count)
    private TextView contentCountText;
    /**
     * A four-column grid of picked images; its adapter item count also sets how many more images
     * the gallery picker may return.
     */
    @ViewInject(R.id.rl_pic)
    private RecyclerView picRecyclerView;
    /**
     * Shown only for the second-hand kind (currType 4); hidden for every other value.
     */
    @ViewInject(R.id.ll_editMarket_posting)
    private LinearLayout marketLayout;     //二手商品部分布局
    /**
     * Filled by setCommunityName for new second-hand posts opened with from "neighbourFragment",
     * or by the second-hand detail response when editing.
     */
    @ViewInject(R.id.tv_posting_communityName)
    private TextView communityNameText;     //小区名称
    /**
     * Holds the label chosen in the quality popup; its text is sent as the quality value for
     * second-hand posts.
     */
    @ViewInject(R.id.tv_quality_posting)
    private TextView qualityText;
    @ViewInject(R.id.et_originalPrice_posting)
    private EditText originalPriceEdit;     //原价
    /**
     * When editing, this is prefilled from the int "price" extra, which shows "0" if the extra is
     * absent.
     */
    @ViewInject(R.id.et_price_posting)
    private EditText priceEdit;             //期望价格
    /**
     * Prefilled with the stored user's mobile number, then overwritten by the second-hand detail
     * response when editing.
     */
    @ViewInject(R.id.et_linkPhone_posting)
    private EditText linkPhoneEdit;
    /**
     * Shown only for the circle kind (currType 3).
     */
    @ViewInject(R.id.ll_circletype)
    private LinearLayout circleLayout;
    /**
     * Shows the circle type picked in the type dialog, or the "circleName" extra when editing.
     */
    @ViewInject(R.id.tv_circleType_posting)
    private TextView circleTypeText;       //圈子分类
    /**
     * Shows the second-hand type picked in the type dialog, or the "marketName" extra when
     * editing.
     */
    @ViewInject(R.id.tv_marketType_posting)
    private TextView marketTypeText;

    /**
     * Created in setupPosting with this activity as its view; clicks, image changes and submit
     * requests are all forwarded to it.
     */
    private PostingContract.PostingPresenter presenter;
    private TitleBar titleBar;
    private ImagePickAdapter imageAdapter;
    /**
     * Rebuilt every time showImageSelectMethodView runs; it is kept in a field so that the button
     * listeners can dismiss it.
     */
    private Dialog cameraDialog;
    /**
     * It defaults to 0 when the extra is missing. That value matches no titled branch, no type or
     * detail request and no submit branch.
     */
    private int currType;//2为聊吧，3为圈子，4为二手市场
    /**
     * "mypost" switches the screen to editing an existing post; "neighbourFragment" allows the
     * nearby community name to be shown.
     */
    private String fromSource; //发布圈子文章  跳转方式
    /**
     * An empty string for new posts; passed unchanged to every save call and to the detail
     * request.
     */
    private String infoId;
    /**
     * Used when asking for the camera permission; onRequestPermissionsResult matches it as case 1.
     */
    private final int defaultRequestCode = 1;
    private String title;
    /**
     * A comma-separated list of image paths from the "imgs" extra, used only when editing.
     */
    private String imgs;
    /**
     * Set to "" in setupPosting and not changed elsewhere in this class; sent with the chat and
     * circle saves.
     */
    private String remark;      //备注
    /**
     * Assigned only from the second-hand detail response; submitMarket uses it instead of its
     * argument when editing.
     */
    private String communityId;  //二手商品小区ID
    /**
     * Read from the "communityId" extra at submit time, and used for chat and circle saves when
     * editing.
     */
    private String intentCommunityId;
    /**
     * Null until a type is picked in the dialog or prefilled from the "marketTypeId" extra; passed
     * as is to postMarket.
     */
    private String marketTypeId;
    private String extraE;
    private String extraF;
    /**
     * Replaced each time the type dialog opens; setCircleType always writes into the latest one.
     */
    private CircleTypeAdapter circleTypeAdapter;
    /**
     * Rebuilt on every quality click, so the five options are added to a fresh popup each time.
     */
    private RxPopupSingleView qualityPopup;
    /**
     * Null until a circle type is picked or prefilled from the "circleTypeId" extra; passed to
     * postCircle.
     */
    private String circleTypeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPosting();
    }

    /**
     * The "from" extra is required: fromSource is compared with equals here and in several later
     * methods, so it must not be null.
     */
    private void setupPosting() {
        remark = "";
        fromSource = getIntent().getStringExtra("from");
        currType = getIntent().getIntExtra("currType",0);
        // Only an edited post carries its id; for a new post infoId becomes the empty string
        // rather than null.
        if(fromSource.equals("mypost")){
            infoId = getIntent().getStringExtra("infoId");
        } else {
            infoId = "";
        }
        titleBar = new TitleBarImpl(this);
        titleBar.setMode(1);
        titleBar.setBackVisible(true);
        // When the VERSION_TYPE string resource equals "shang", one generic title is used whatever
        // the kind; otherwise the title names the target kind.
        if (x.app().getString(R.string.VERSION_TYPE).equals("shang")){
            titleBar.setTitle(true, "发布");
        } else {
            if (currType == 2) {
                titleBar.setTitle(true, "发布到聊吧");
            } else if (currType == 3){
                titleBar.setTitle(true, "发布到圈子");
            } else if (currType == 4) {
                titleBar.setTitle(true, "发布到跳蚤");
            }
        }

        // The title and the fields above are set before init(), so the presenter's callbacks can
        // already read currType, fromSource and infoId.
        presenter = new PostingPresenterImpl(this);
        presenter.init();

        AndroidBug5497Workaround.assistActivity(this);
    }

    @Event({R.id.btn_submit, R.id.iv_back, R.id.tv_circleType_posting, R.id.tv_quality_posting, R.id.tv_marketType_posting })
    private void click(View v) {
        switch (v.getId()){
            case R.id.btn_submit:   //确定发布
                // Each kind has its own presenter entry. Prices and phone are trimmed, but title
                // and body are sent untrimmed. A currType other than 2, 3 or 4 makes the button do
                // nothing.
                if(currType == 4){
                    presenter.postMarket(titleEdit.getText().toString(),
                            contentEdit.getText().toString(),
                            qualityText.getText().toString(),
                            originalPriceEdit.getText().toString().trim(),
                            priceEdit.getText().toString().trim(),
                            linkPhoneEdit.getText().toString().trim(),
                            marketTypeId);
                } else if(currType == 2){
                    presenter.postChat(titleEdit.getText().toString(),contentEdit.getText().toString());
                } else if(currType == 3){
                    presenter.postCircle(titleEdit.getText().toString(),contentEdit.getText().toString(), circleTypeId);
                }
                break;

            case R.id.iv_back:

                finish();
                break;

            // The type request is answered later through setCircleType, which fills
            // circleTypeAdapter. The dialog created just after this call supplies that adapter, so
            // the list appears once the response arrives.
            case R.id.tv_circleType_posting:   //选择圈子分类
                presenter.loadTypes();
                showCircleTypeDialog();
                break;

            // The popup is rebuilt before each show, then anchored to the quality text with an x
            // offset of 0.
            case R.id.tv_quality_posting:     //选择成色
                showQualityPopup();
                qualityPopup.show(qualityText,0);
                break;

            // The same dialog and request serve market types; getTypes and onCircleTypeClickLister
            // tell the kinds apart by currType.
            case R.id.tv_marketType_posting:      //选择二手商品的分类
                presenter.loadTypes();
                showCircleTypeDialog();
                break;

        }
    }

    /**
     * Builds a fresh dialog each time. The adapter receives this activity both as context and as
     * the CircleTypeListener that records the choice, and it also receives the dialog.
     */
    private void showCircleTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_white, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        circleTypeAdapter = new CircleTypeAdapter(this, this, dialog);
        RecyclerView typeView = (RecyclerView) view.findViewById(R.id.rv_type);
        typeView.setLayoutManager(new LinearLayoutManager(this));
        typeView.setAdapter(circleTypeAdapter);
        typeView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.hr)));
        dialog.show();
    }

    /**
     * Offers five fixed quality labels, from brand new down to about sixty percent new.
     */
    private void showQualityPopup() {
        //初始化pop
        qualityPopup = new RxPopupSingleView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.popupwindow_definition_layout);
        qualityPopup.addAction(new ActionItem("全新"));
        qualityPopup.addAction(new ActionItem("九成新"));
        qualityPopup.addAction(new ActionItem("八成新"));
        qualityPopup.addAction(new ActionItem("七成新"));
        qualityPopup.addAction(new ActionItem("六成新"));
        qualityPopup.setItemOnClickListener(new RxPopupSingleView.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                // Copies the label at the tapped position into qualityText, so the submitted
                // quality is exactly one of these five strings.
                qualityText.setText(qualityPopup.getAction(position).mTitle);
            }
        });
    }

    @Override
    public void initListener() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewritten on every change; for example, a 12-character body shows "12/1000".
                contentCountText.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Does more than set up the grid. It limits picks to 9, prefills the phone, and in edit mode
     * restores images, title and kind-specific fields and requests the details. Then it shows the
     * section for the current kind and attaches the adapter.
     */
    @Override
    public void initRecyclerView() {
        imageAdapter = new ImagePickAdapter(this);
        imageAdapter.setMaxCount(9);
        UserModelImpl userModel = new UserModelImpl();
        UserBean user = userModel.getUser();
        // With no stored user, the phone field stays empty for the user to fill in.
        if(user != null){
            linkPhoneEdit.setText(user.getMobile());
        }

        if(fromSource.equals("mypost")){
            imgs = getIntent().getStringExtra("imgs");
            title = getIntent().getStringExtra("title");
            if(!BaseUtils.isEmpty(imgs)){
                // For example, "a.jpg,b.jpg,c.jpg" yields three addImage calls in that order; a
                // single path without a comma is added as it is.
                if(imgs.contains(",")){
                    String[] arr = imgs.split(",");
                    for (int i = 0; i < arr.length; i++) {
                        presenter.addImage(arr[i]);
                    }
                } else {
                    presenter.addImage(imgs);
                }
            }
            titleEdit.setText(title);

            //获取博文详情信息
            presenter.loadDetails(infoId);

            if (currType == 4) {
                int price = getIntent().getIntExtra("price", 0);
                priceEdit.setText(String.valueOf(price));
                qualityText.setText(getIntent().getStringExtra("quality"));
                marketTypeId = getIntent().getStringExtra("marketTypeId");
                marketTypeText.setText(getIntent().getStringExtra("marketName"));
            } else if (currType == 3){
                circleTypeId =  getIntent().getStringExtra("circleTypeId");
                circleTypeText.setText(getIntent().getStringExtra("circleName"));
            }

        }
        // Section visibility and body hint depend only on currType: 4 shows the market fields, 3
        // shows the circle type, and any other value shows neither.
        if(currType == 4){
            marketLayout.setVisibility(View.VISIBLE);
            circleLayout.setVisibility(View.GONE);
            contentEdit.setHint(getResources().getString(R.string.hint_content_market));
        } else if(currType == 3){
            marketLayout.setVisibility(View.GONE);
            circleLayout.setVisibility(View.VISIBLE);
            contentEdit.setHint(getResources().getString(R.string.hint_content_circle));
        } else {
            marketLayout.setVisibility(View.GONE);
            circleLayout.setVisibility(View.GONE);
            contentEdit.setHint(getResources().getString(R.string.hint_content_chat));
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        picRecyclerView.setLayoutManager(layoutManager);
        picRecyclerView.setHasFixedSize(true);
        picRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the grid does not scroll on its own and moves with the
        // surrounding layout instead.
        picRecyclerView.setNestedScrollingEnabled(false);
        picRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setImageClickListener(this);
    }

    /**
     * Shows a bottom action sheet with camera, gallery and cancel buttons. Each button dismisses
     * the sheet before acting, so it never stays open over the camera or picker.
     */
    @Override
    public void showImageSelectMethodView() {
        cameraDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        PopSelectCameraBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_select_camera, null, false);
        binding.btnToCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraDialog.dismiss();
                // This request code is the one the camera branch of onActivityResult matches.
                presenter.toCamera(61441);

            }
        });
        binding.btnToSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraDialog.dismiss();
                // This request code is the one the gallery branch of onActivityResult matches.
                presenter.toSelect(61442);
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraDialog.dismiss();
            }
        });
        cameraDialog.setContentView(binding.getRoot());

        Window window = cameraDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        // With bottom gravity, this y value lifts the sheet 20 pixels off the bottom edge.
        params.y = 20;
        window.setAttributes(params);
        cameraDialog.show();

    }

    /**
     * Chooses the circle or second-hand type endpoint by currType, and sends nothing for other
     * kinds. Both handlers hand the presenter either a parsed List<NeighbourBean> or null, whether
     * the server returned a false result or the request failed.
     */
    @Override
    public void getTypes(int type) {
        if (currType == 3) {
            ServiceApi api = new ServiceApi();
            addRequest(api.getCircleTypes(type), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    // The observer delivers the raw response body, which is parsed here into
                    // BaseResponse.
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    if (baseResponse.isResult()) {
                        // The data field is turned back into text and then parsed a second time as
                        // a typed list of NeighbourBean.
                        List<NeighbourBean> list = new Gson().fromJson(baseResponse.getData().toString(),
                                new TypeToken<List<NeighbourBean>>() {
                                }.getType());
                        presenter.setTypeList(list);
                    } else {
                        presenter.setTypeList(null);
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                    presenter.setTypeList(null);
                }

                @Override
                protected void onStart() {

                }

                @Override
                protected void onFinish() {

                }
            });
        } else if (currType == 4) {
            ServiceApi api = new ServiceApi();
            addRequest(api.getSecondHandTypes(type), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    if (baseResponse.isResult()) {
                        List<NeighbourBean> list = new Gson().fromJson(baseResponse.getData().toString(),
                                new TypeToken<List<NeighbourBean>>() {
                                }.getType());
                        presenter.setTypeList(list);
                    } else {
                        presenter.setTypeList(null);
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                    presenter.setTypeList(null);
                }

                @Override
                protected void onStart() {

                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

    /**
     * circleTypeAdapter is created only in showCircleTypeDialog, so this must run after a dialog
     * has been opened. The adapter gets currType before the list.
     */
    @Override
    public void setCircleType(List<NeighbourBean> typeList) {
        circleTypeAdapter.setType(currType);
        circleTypeAdapter.setNeighbours(typeList);
    }

    /**
     * Loads the stored post for editing, picking the endpoint by currType. Chat and circle
     * responses put the data text straight into the body. Second-hand responses are parsed into
     * MarketDetailsBean and fill several fields. All three show a progress indicator while running
     * and a message on failure.
     */
    @Override
    public void getDetailsInfo(String communityId, final String infoId) {
        if (currType == 2) {
            addRequest(ServiceApi.getChatBarContent(communityId, infoId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    contentEdit.setText(baseResponse.getData().toString());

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
        } else if (currType == 3) {
            ServiceApi api = new ServiceApi();
            addRequest(api.getCircleContent(communityId, infoId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    contentEdit.setText(baseResponse.getData().toString());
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
        } else if (currType == 4){
            ServiceApi api = new ServiceApi();
            addRequest(api.getSecondHandDetail(communityId, infoId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    MarketDetailsBean bean = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<MarketDetailsBean>(){}.getType());
                    contentEdit.setText(bean.getContent());
                    communityNameText.setText(bean.getCommName());
                    // A numeric original price such as 150 is shown as the text "150".
                    originalPriceEdit.setText(String.valueOf(bean.getOriginalPrice()));
                    linkPhoneEdit.setText(bean.getLinkPhone());
                    // This stored id replaces the submitMarket argument when saving an edited
                    // second-hand post.
                    PostingActivity.this.communityId = bean.getCommunityID();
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

    /**
     * On API 23 and above, storage permission must already be granted; if not, only a message
     * appears and nothing is requested. A missing camera permission is requested with
     * defaultRequestCode, and onRequestPermissionsResult then starts the capture. Below API 23,
     * the capture starts directly.
     */
    @Override
    public void toCameraView(int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int check = checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE);
            if (check != PackageManager.PERMISSION_GRANTED) {
                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
            } else {
                int check2 = checkSelfPermission(permission.CAMERA);
                if (check2 != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = {permission.CAMERA};
                    requestPermissions(permissions, defaultRequestCode);
                } else {
                    Intent intnt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The photo is always written to the same image.jpg in the camera directory,
                    // so each capture replaces the previous one until onActivityResult copies it.
                    intnt.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getCameraDir(), "image.jpg")));
                    startActivityForResult(intnt, requestCode);
                }
            }
        } else {
            Intent intnt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intnt.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getCameraDir(), "image.jpg")));
            startActivityForResult(intnt, requestCode);
        }
    }

    /**
     * The picker limit is 10 minus the adapter's current item count; for example, 3 items allow 7
     * more.
     */
    @Override
    public void toSelectView(int requestCode) {
        MultiImageSelector.create()
                .showCamera(false)
                .count(10 - picRecyclerView.getAdapter().getItemCount())
                .multi()
                .start(this, requestCode);
    }

    @Override
    public void setImageList(List<String> list) {
        imageAdapter.setImages(list);
    }



    /**
     * Saves a chat post. When editing, the community id comes from the launch extra read here;
     * otherwise it comes from the argument. A true result passes the raw response to
     * presenter.onSubmitSuccess, a false result shows the failure text, and a request failure
     * shows its message.
     */
    @Override
    public void submit(String communityId, String title, String content, String extraE, String extraF) {
        if (fromSource.equals("mypost")) {
            intentCommunityId = getIntent().getStringExtra("communityId");
            // extraF goes before the title and extraE after the content, matching the order
            // saveChatBar takes.
            addRequest(ServiceApi.saveChatBar(intentCommunityId, extraF, title, content, extraE, remark, infoId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    if (baseResponse.isResult()) {
                        presenter.onSubmitSuccess(responseString);
                    } else {
                        showMsg("发布失败");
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
            addRequest(ServiceApi.saveChatBar(communityId, extraF, title, content, extraE, remark, infoId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    if (baseResponse.isResult()) {
                        presenter.onSubmitSuccess(responseString);
                    } else {
                        showMsg("发布失败");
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

    /**
     * Saves a circle post with its type id. It uses the same community-id choice and the same
     * success, false-result and failure handling as submit.
     */
    @Override
    public void submitCircle(String communityId, String typeID, String title, String content, String extraE, String extraF) {

        if (fromSource.equals("mypost")) {
            intentCommunityId = getIntent().getStringExtra("communityId");
            ServiceApi api = new ServiceApi();
            addRequest(api.saveCircle(intentCommunityId, extraE, extraF, typeID, title, content, remark, infoId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    if (baseResponse.isResult()) {
                        presenter.onSubmitSuccess(responseString);
                    } else {
                        showMsg("发布失败");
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
            ServiceApi api = new ServiceApi();
            addRequest(api.saveCircle(communityId, extraE, extraF, typeID, title, content, remark, infoId), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    if (baseResponse.isResult()) {
                        presenter.onSubmitSuccess(responseString);
                    } else {
                        showMsg("发布失败");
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

    /**
     * Saves a second-hand post. extraD and extraE are parsed with Integer.parseInt, so they must
     * be whole-number text such as "120"; an empty or decimal value throws NumberFormatException
     * before any request is made.
     */
    @Override
    public void submitMarket(String targetCommunityId, String typeId, String title, String content, String extraC, String extraD, String extraE, String quality, String markTypeId, String extral) {
        if(fromSource.equals("mypost")){
            ServiceApi api = new ServiceApi();
            // When editing, the communityId field set by the second-hand detail response is sent,
            // not targetCommunityId; if the detail request has not finished, that field is still
            // null.
            addRequest(api.saveSecondHandInfo(communityId, extraC, extral, typeId, title, content, infoId,Integer.parseInt(extraD),Integer.parseInt(extraE),markTypeId,quality,0,0), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    if (baseResponse.isResult()) {
                        presenter.onSubmitSuccess(responseString);
                    } else {
                        showMsg("发布失败");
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
            ServiceApi api = new ServiceApi();
            addRequest(api.saveSecondHandInfo(targetCommunityId, extraC, extral, typeId, title, content, infoId,Integer.parseInt(extraD),Integer.parseInt(extraE),markTypeId,quality,0,0), new BaseObserver() {
                @Override
                protected void onSuccess(Object o) {
                    handleSuccess((String) o);
                }

                protected void handleSuccess(String responseString) {
                    BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                    if (baseResponse.isResult()) {
                        presenter.onSubmitSuccess(responseString);
                    } else {
                        showMsg("发布失败");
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
    public void exit() {
        finish();
    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    /**
     * Uploads the picked files tagged with timeStamp and currType. A true result passes the
     * returned data text to presenter.postWithImages, which continues the post. A false result
     * shows nothing and posts nothing, while a request failure shows its message.
     */
    @Override
    public void uploadImage(String timeStamp, List<String> list) {
        ServiceApi api = new ServiceApi();
        addRequest(api.uploadBbsFiles(timeStamp, currType, list), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            protected void handleSuccess(String responseString) {
                BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                if (baseResponse.isResult()) {
                    presenter.postWithImages(baseResponse.getData().toString(), currType);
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
     * Asks whether to post without images. Confirming continues the post through postWithImages
     * with an empty image string; cancelling only closes the dialog.
     */
    @Override
    public void showDialog() {
        new AlertDialog.Builder(this)
                .setMessage("还没有添加图片，确定继续上传？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.postWithImages("", currType);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    /**
     * Shows the nearby community name only for second-hand posts opened from "neighbourFragment",
     * and only when the name is non-empty; otherwise any earlier text stays.
     */
    @Override
    public void setCommunityName(String nearlyCommunityName) {
        if (fromSource.equals("neighbourFragment")) {
            if (currType == 4) {
                if (!BaseUtils.isEmpty(nearlyCommunityName)) {
                    communityNameText.setText(nearlyCommunityName);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen at once and consumes the key, so no unsaved-changes prompt can
        // come between.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Case 1 answers the camera request made in toCameraView. A grant starts the same capture,
     * using the camera request code so that onActivityResult handles the photo. A denial shows a
     * message, and an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intnt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intnt.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getCameraDir(), "image.jpg")));
                        startActivityForResult(intnt, 61441);
                    } else {
                        showMsg("取消授权");
                    }
                }
                break;
        }
    }

    @Override
    public void onImageClick(String path) {


    }

    /**
     * Removal is left to the presenter, which holds the image list and pushes it back through
     * setImageList.
     */
    @Override
    public void onImageDelClick(String path) {
        presenter.deleteImage(path);
    }

    @Override
    public void onAddImageClick() {
        presenter.onAddImage();
    }

    /**
     * The camera branch makes two copies of the photo: a full-size save, then a sampled and
     * compressed copy bounded by 720 by 1280. Only the second copy is added. The gallery branch
     * compresses each picked file the same way and adds all the successful ones in one call.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pictures are saved off the main thread, and a failure is told on it.
        final Runnable saveFailed = new Runnable() {
            @Override
            public void run() {
                showMsg("图片保存失败,请重试");
            }
        };
        switch (requestCode) {
            case 61441://拍照
                if (resultCode == RESULT_OK) {//拍摄成功
                   new Thread(new Runnable() {
                       @Override
                       public void run() {
                           // This is the same fixed file that toCameraView told the camera app to
                           // write.
                           String path = AppStorage.getCameraDir() + File.separator + "image.jpg";
                           Bitmap bitmap = BitmapFactory.decodeFile(path);

                           // The cache file name is a yyyyMMddHHmmss time stamp followed by
                           // DateUtils.getRandom(5), which keeps saves within the same second from
                           // sharing a name.
                           String dst = AppStorage.getImageCacheDir() + DateUtils.getTime("yyyyMMddHHmmss") + DateUtils.getRandom(5) + ".jpg";
                           boolean isSuccess = FileUtils.saveBitmapFile(dst, bitmap);
                           if (!isSuccess) {
                               runOnUiThread(saveFailed);
                           } else {

                               Bitmap compressBitmap = BitmapUtil.decodeSampledBitmap(dst, 720, 1280);

                               String dst2 = AppStorage.getImageCacheDir() + DateUtils.getTime("yyyyMMddHHmmss") + DateUtils.getRandom(5) + ".jpg";
                               boolean isCompressSuccess = FileUtils.saveBitmapFileCompressed(dst2, compressBitmap);
                               // The failure message is posted before the bitmap is recycled, and
                               // the return comes after recycling, so the sampled bitmap is
                               // released on both paths.
                               if (!isCompressSuccess) {
                                   runOnUiThread(saveFailed);
                               }
                               if (compressBitmap != null && !compressBitmap.isRecycled()) {
                                   compressBitmap.recycle();
                               }
                               if (!isCompressSuccess) {
                                   return;
                               }
                               // The path is copied to a final local so that the main-thread
                               // Runnable can pass it to addImage.
                               final String finalDst = dst2;
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       presenter.addImage(finalDst);
                                   }
                               });
                           }
                       }
                   }).start();

                }
                break;

            case 61442://本地
                if (resultCode == RESULT_OK) {
                    if(data != null){
                        final List<String> paths = data.getStringArrayListExtra("select_result");
                        // An empty result, or an empty first path, shows the read-failure message
                        // without starting a worker.
                        if(!BaseUtils.isListEmpty(paths) && !BaseUtils.isEmpty(paths.get(0))){
                            setProgressVisible(true);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each file that fails to save shows its own message and is
                                    // skipped; for example, if 1 of 3 fails, there is one message
                                    // and two paths are added.
                                    final List<String> pathList = new ArrayList<>();
                                    Bitmap bitmap;
                                    for (int i = 0; i < paths.size(); i++) {
                                        bitmap = BitmapUtil.decodeSampledBitmap(paths.get(i), 720, 1280);
                                        String dst = AppStorage.getImageCacheDir() + DateUtils.getTime("yyyyMMddHHmmss") + DateUtils.getRandom(5) + ".jpg";
                                        boolean isSuccess = FileUtils.saveBitmapFileCompressed(dst, bitmap);
                                        if (!isSuccess) {
                                            runOnUiThread(saveFailed);
                                        } else {
                                            pathList.add(dst);
                                        }
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The list is added and the progress hidden together
                                            // on the main thread, after every picked file has been
                                            // tried.
                                            presenter.addImages(pathList);
                                            setProgressVisible(false);
                                        }
                                    });
                                }
                            }).start();
                        }else{
                            showMsg("图片读取失败,请重试(路径不存在)");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Records the tapped type for the current kind: circle posts store the circle name and id, and
     * second-hand posts store the market name and id. Other kinds ignore the tap.
     */
    @Override
    public void onCircleTypeClickLister(NeighbourBean bean) {
        if (currType == 3) {
            circleTypeText.setText(bean.getCircleName());
            circleTypeId = bean.getID();
        } else if (currType == 4) {
            marketTypeText.setText(bean.getMarketName());
            marketTypeId  =bean.getID();
        }
    }
}
