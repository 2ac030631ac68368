/*
 * Fills the QR-code screen from the launching Intent and relays share, save and password results
 * to DoorQrView. A QrCode extra is rendered locally into a bitmap; without one, the view is asked
 * to fetch codes instead: a LiLin code when that bean is present, a dynamic password for visits,
 * and a resident pass code when a user with a bound community is stored. showQrCode renders later
 * codes the same way, and qrBitmap holds the last image rendered without error.
 */
package app.door.presenter;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;

import app.door.contract.QrCodePresenter;
import door.DoorQrView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.RQCode;

/**
 * 功能：显示二维码
 */
public class QrCodePresenterImpl implements QrCodePresenter{
    private DoorQrView view;
    private Bitmap qrBitmap;
    private UserModel userModel;
    private CommunityModel communityModel;

    public QrCodePresenterImpl(DoorQrView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    @Override
    public void init(Intent intent) {
        String qrCode = intent.getStringExtra("QrCode");
        String roomID = intent.getStringExtra("RoomID");
        boolean isCust = intent.getBooleanExtra("IsCust", false);
        boolean isVisit = intent.getBooleanExtra("IsVisit", false);
        // The layout is chosen from isVisit before any code is loaded, whichever branch follows.
        view.setUIData(isVisit);
        LiLinDoorBean liLinDoorBean = (LiLinDoorBean) intent.getSerializableExtra("LiLinDoorBean");
        if(!BaseUtils.isEmpty(qrCode)){
            try {
                // On a WriterException the error is only printed; no image or message appears and
                // qrBitmap keeps its previous value.
                qrBitmap = RQCode.Create2DCode(qrCode);
                view.setImageBitmap(qrBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }else {
            // The three requests below are independent checks, so one Intent can start any
            // combination of them.
            if(liLinDoorBean != null)
            view.getLiLinQrcode(liLinDoorBean);
            //请求动态口令
            if(isVisit){
                CommunityBean communityBean = communityModel.getCommunity();
                if(communityBean != null){
                    view.getDynamicPwd(communityBean.getCommID(), roomID, "", "");
                }
            }
            //住户通行码
            if(isCust && userModel.getUser() != null && userModel.getUser().getCurrBindCommunityBean() != null && communityModel.getCommunity() != null){
                view.getQrcodeData(communityModel.getCommunity().getCommID(), userModel.getUser().getId(), userModel.getUser().getCurrBindCommunityBean().getRoomID());
            }
        }
        view.initActionBar();
        view.initListener();
    }

    /**
     * 分享
     * @param bitmap
     */
    @Override
    public void shareQrBitmap(Bitmap bitmap) {
        view.shareBitmap(bitmap);
    }

    /**
     * 保存结果
     * @param result
     */
    @Override
    public void onSaveResult(boolean result) {
        if(result){
            view.showMsg("保存成功");
        }else{
            view.showMsg("保存失败");
        }
    }

    //显示二维码
    @Override
    public void showQrCode(String str) {
        try {
            qrBitmap = RQCode.Create2DCode(str);
            view.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPassword(String str) {
        view.setTvPassWordText(str);
    }
}
