/*
 * Fills the invite QR screen from intent extras and shows only the invite panel. It then asks the
 * view for the app URL; createQrCode turns that URL into a QR bitmap with the launcher icon as
 * logo. It also reports save results as messages, passes bitmaps to WeChat sharing and warns when
 * no community is selected.
 */
package app.house.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import zdyl.cust.android.R;

import house.contract.InviteQrContract;
import qr.QrCodeBuilder;
import tw.solvetro.android.app.App;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class InviteQrPresenterImpl implements InviteQrContract.InviteQrPresenter {
    private InviteQrContract.InviteQrView mInviteQrView;
    private UserModel mUserModel;
    private CommunityModel mCommunityModel;

    public InviteQrPresenterImpl(InviteQrContract.InviteQrView view) {
        this.mInviteQrView = view;
        mUserModel = new UserModelImpl();
        mCommunityModel = new CommunityModelImpl();
    }

    @Override
    public void initFromIntent(Intent intent) {
        // All four values come from the launching intent. param_state defaults to 0 when absent,
        // which labels the invitee as a tenant.
        String name = intent.getStringExtra("param_name");
        String mobile = intent.getStringExtra("param_mobile");
        int state = intent.getIntExtra("param_state", 0);
        String village = intent.getStringExtra("param_village");
        mInviteQrView.initTitBar();
        mInviteQrView.initListener();
        if (BaseUtils.isEmpty(name)) {
            mInviteQrView.showMsg("数据异常");
            mInviteQrView.exit();
        }
        // The invite panel is shown while the visitor panel and the setting text are hidden, so
        // the same screen serves invites.
        mInviteQrView.setLlInviteVisible(View.VISIBLE);
        mInviteQrView.setLlVisitorVisible(View.GONE);
        mInviteQrView.setTvSettingVisible(View.GONE);
        mInviteQrView.setTvInviteNameText(name);
        // Only state 1 shows "业主.家属" (owner or family); every other value shows "租户" (tenant).
        mInviteQrView.setTvInviteStateText(state == 1 ? "业主.家属" : "租户");
        mInviteQrView.setTvInviteVillage(village);
        mInviteQrView.setTvInviteBottom("扫描二维码，注册" + App.getContextObject().getString(R.string.app_name));
        // Called last. The view looks up the URL and later passes it to createQrCode.
        mInviteQrView.getAppUrl();
    }

    @Override
    public void onSaveResult(boolean success) {
        if (success) {
            mInviteQrView.showMsg("保存成功");
        } else {
            mInviteQrView.showMsg("保存失败");
        }
    }

    @Override
    public void shareQrCode(Bitmap bitmap) {
        mInviteQrView.weChatShare(bitmap);
    }

    @Override
    public void checkCommunity() {
        // Only shows a message; no further call is blocked here.
        if (mCommunityModel.getCommunity() == null) {
            mInviteQrView.showMsg("请选择小区");
        }
    }

    @Override
    public void createQrCode(String url) {
        // Builds an 800×800 pixel code. The launcher icon is decoded again on each call to serve
        // as the center logo.
        Bitmap qrBitmap = QrCodeBuilder.createQrCodeWithLogo(url, 800, 800,
                BitmapFactory.decodeResource(App.getContextObject().getResources(),
                        zdyl.cust.android.R.mipmap.ic_launcher));
        mInviteQrView.setQrCodeContent(qrBitmap);
    }
}
