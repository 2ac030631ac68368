/*
 * Shows an invitation card (name, status, community, bottom text and a QR code) and lets the user
 * save the QR image or send it to a WeChat chat. onCreate binds the layout, then hands the
 * launching intent to InviteQrPresenterImpl, which fills the card through the view setters.
 * getAppUrl fetches a URL and passes it to presenter.createQrCode. The bitmap that reaches
 * setQrCodeContent is kept in qrBitmap, and both the save and share buttons read that field.
 */
package tw.solvetro.android.ui.House;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import api.ServiceApi;
import app.databinding.InviteBinding;
import app.house.presenter.InviteQrPresenterImpl;
import house.contract.InviteQrContract;
import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.utils.FileUtils;

import zdyl.cust.android.R;

/**
 * 邀请二维码卡片：姓名、身份、小区和下载地址的二维码，可保存或分享到微信。
 */
public class InviteActivity extends BaseActivity implements InviteQrContract.InviteQrView {
    private InviteBinding binding;
    private InviteQrContract.InviteQrPresenter presenter;
    /**
     * Null until setQrCodeContent runs, so a tap that comes before the QR code exists is handled
     * by the null checks in the two click listeners.
     */
    private Bitmap qrBitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite);
        // The presenter is created after the binding exists, because the setters it calls write
        // straight into binding views.
        presenter = new InviteQrPresenterImpl(this);
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void initTitBar() {
        binding.tvTitle.setText("邀请");
        binding.tvTitleLeft.setText("返回");
    }

    @Override
    public void initListener() {
        binding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && short-circuits. Without a bitmap nothing is written and the presenter
                // receives false. The file name carries the current milliseconds, so each save
                // creates a new invite_<millis>.jpg. The directory string is joined with no
                // separator, so it is expected to end with one.
                presenter.onSaveResult(qrBitmap != null && FileUtils.saveBitmapFile(
                        AppStorage.getImageDir() + "invite_" + System.currentTimeMillis() + ".jpg", qrBitmap));
            }
        });
        binding.tvWewechet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing before the QR code exists does nothing and shows no message.
                if (qrBitmap != null) {
                    presenter.shareQrCode(qrBitmap);
                }
            }
        });
    }

    @Override
    public void setLlInviteVisible(int visibility) {
        binding.llInvite.setVisibility(visibility);
    }

    @Override
    public void setLlVisitorVisible(int visibility) {
        binding.llVisitor.setVisibility(visibility);
    }

    @Override
    public void setTvSettingVisible(int visibility) {
        binding.tvSetting.setVisibility(visibility);
    }

    @Override
    public void setTvInviteNameText(String text) {
        binding.tvInviteName.setText(text);
    }

    @Override
    public void setTvInviteStateText(String text) {
        binding.tvInviteState.setText(text);
    }

    @Override
    public void setTvInviteVillage(String text) {
        binding.tvVillage.setText(text);
    }

    @Override
    public void setTvInviteBottom(String text) {
        // Invite mode and visitor mode both write to the same tvBottom view, so whichever setter
        // runs last sets the text.
        binding.tvBottom.setText(text);
    }

    @Override
    public void getAppUrl() {
        // The observer's onData receives the response string as the URL to encode, and the
        // presenter turns it into the QR bitmap.
        addRequest(ServiceApi.getAppUrl(), new HouseObserver(this) {
            @Override
            protected void onData(String data) {
                presenter.createQrCode(data);
            }
        });
    }

    @Override
    public void setQrCodeContent(Bitmap bitmap) {
        // The bitmap is stored before it is displayed, so any later save or share uses exactly the
        // image the user sees.
        qrBitmap = bitmap;
        binding.ivQrcode.setImageBitmap(bitmap);
    }

    @Override
    public void weChatShare(Bitmap bitmap) {
        // The API object is created with signature checking on, and the app id is registered
        // before any request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppStorage.getWxAppId(), true);
        api.registerApp(AppStorage.getWxAppId());
        // Returns before a message is built, so nothing is sent when WeChat is missing.
        if (!api.isWXAppInstalled()) {
            showMsg("请先安装并登录微信");
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        // The thumbnail is the launcher icon decoded from resources, not a scaled copy of the QR
        // code.
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current milliseconds give each share request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the image to a chat chosen by the user, not to the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setTvVisitorNameText(String text) {
        binding.tvVisitorName.setText(text);
    }

    @Override
    public void setTvVisitorDateText(String text) {
        binding.tvVisitorDate.setText(text);
    }

    @Override
    public void setTvVisitorBottom(String content) {
        binding.tvBottom.setText(content);
    }

    @Override
    public void setVisitorDelete(String mobile, String communityID) {
        // 访客模式的设置项；邀请卡片不显示它（tv_setting 为 GONE），presenter 也从不调用
    }
}
