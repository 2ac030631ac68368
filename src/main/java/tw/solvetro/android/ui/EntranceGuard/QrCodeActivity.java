/*
 * Shows a door-access QR code screen and, in visitor mode, a dynamic password beside it. onCreate
 * hands the intent to QrCodePresenterImpl, and the rest of the class implements the DoorQrView
 * callbacks: some start requests or set up the UI, and others receive a finished bitmap or
 * password text. Resident codes and dynamic passwords both go through request, which unwraps the
 * BaseResponse and sends its data to either showQrCode or showPassword. The bitmap last passed to
 * setImageBitmap is kept in codeBitmap, and the save and share buttons both read it.
 */
package tw.solvetro.android.ui.EntranceGuard;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import api.ServiceApi;
import app.databinding.QrcodeBinding;
import app.door.contract.QrCodePresenter;
import app.door.presenter.QrCodePresenterImpl;
import door.DoorQrView;
import io.reactivex.Observable;
import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import zdyl.cust.android.R;

/**
 * 门禁二维码：LiLin 开门码、访客邀请（二维码加动态口令）、住户通行码，或由 QrCode 传入的内容
 */
public class QrCodeActivity extends BaseActivity implements DoorQrView {

    private QrcodeBinding binding;
    private QrCodePresenter presenter;
    /**
     * Null until setImageBitmap runs, so a save before then reports failure and a share passes
     * null on to the presenter.
     */
    private Bitmap codeBitmap;
    /**
     * Set by setUIData and read only by initActionBar to pick the title, so setUIData must run
     * before initActionBar for the visitor title to appear.
     */
    private boolean visit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode);
        presenter = new QrCodePresenterImpl(this);
        // The presenter field is assigned before init because the listeners and request callbacks
        // this may lead to all call back through presenter.
        presenter.init(getIntent());
    }

    @Override
    public void initActionBar() {
        binding.tvTitle.setText(visit ? "访客邀请" : "门禁二维码");
    }

    @Override
    public void initListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // insertImage returns the new image's URI string, or null if the media store
                // insert fails; the outcome is reduced to one boolean that is false both before a
                // code exists and on a failed insert.
                presenter.onSaveResult(codeBitmap != null && MediaStore.Images.Media.insertImage(
                        getContentResolver(), codeBitmap, "门禁二维码", null) != null);
            }
        });
        // One listener is shared by both share buttons so they behave the same.
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.shareQrBitmap(codeBitmap);
            }
        };
        binding.tvWewechet.setOnClickListener(share);
        binding.tvShare.setOnClickListener(share);
    }

    /** 住户通行码：内容由服务端生成 */
    @Override
    public void getQrcodeData(String communityID, String userID, String roomID) {
        // The false flag makes request treat the returned data as QR content, not as a password.
        request(ServiceApi.getResidentQrCode(communityID, userID, roomID), false);
    }

    @Override
    public void setUIData(boolean openEnable) {
        visit = openEnable;
        // In visitor mode the subtitle and content block are shown; otherwise they are removed
        // from layout with GONE.
        int visibility = openEnable ? View.VISIBLE : View.GONE;
        binding.tvVisitSubtitle.setVisibility(visibility);
        binding.llContent.setVisibility(visibility);
    }

    /** LiLin 门口机识读的是房屋的二维码号 */
    @Override
    public void getLiLinQrcode(LiLinDoorBean liLinDoorBean) {
        // Both the room config and its QR number must be present; if either is missing, a failure
        // message is shown instead of a code.
        if (liLinDoorBean.getRoomConfig() != null && liLinDoorBean.getRoomConfig().getQRCodeNum() != null) {
            presenter.showQrCode(liLinDoorBean.getRoomConfig().getQRCodeNum());
        } else {
            showMsg("获取二维码失败");
        }
    }

    @Override
    public void getDynamicPwd(String communityID, String userID, String doorId, String mobile) {
        // The true flag routes the returned data to showPassword.
        request(ServiceApi.getDynamicPwd(communityID, userID, doorId, mobile), true);
    }

    /** 成功时 data 交给 presenter：password 为 true 时是动态口令，否则是二维码内容 */
    private void request(Observable<String> call, final boolean password) {
        addRequest(call, new BaseObserver() {
            @Override
            protected void onSuccess(Object body) {
                BaseResponse response = new Gson().fromJson((String) body, BaseResponse.class);
                // String.valueOf turns a null data field into the text "null" instead of throwing.
                String data = String.valueOf(response.getData());
                // When Result is false, the data field holds the server's message, which is shown
                // as is.
                if (!response.isResult()) {
                    showMsg(data);
                } else if (password) {
                    presenter.showPassword(data);
                } else {
                    presenter.showQrCode(data);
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

    @Override
    public void shareBitmap(Bitmap shareBitmap) {
        if (shareBitmap == null) {
            showMsg("二维码还未生成");
            return;
        }
        // The WeChat API object is created and registered again on every share tap, using the
        // stored app id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppStorage.getWxAppId(), true);
        api.registerApp(AppStorage.getWxAppId());
        // Stops before building a message when WeChat is not installed, so no request is sent.
        if (!api.isWXAppInstalled()) {
            showMsg("请先安装并登录微信");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(shareBitmap));
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each share request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the image to a chat rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    public void setImageBitmap(Bitmap codeBitmap) {
        // Stored so that later save and share taps use the same bitmap that is on screen.
        this.codeBitmap = codeBitmap;
        binding.imCode.setImageBitmap(codeBitmap);
    }

    @Override
    public void setTvShareVisible(int visibility) {
        binding.tvShare.setVisibility(visibility);
    }

    @Override
    public void setTvPassWordText(String text) {
        binding.tvDynamicPwd.setText(text);
    }
}
