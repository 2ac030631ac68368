/*
 * View calls for a door QR screen. It fetches QR data for a community, user and room, shows the
 * code bitmap or a LiLinDoorBean code, fetches a dynamic password for a door, and shares a bitmap.
 */
package door;

import android.graphics.Bitmap;

import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;

public interface DoorQrView {
    void initActionBar();

    void initListener();

    void getQrcodeData(String communityID, String userID, String roomID);

    /**
     * Takes a single flag that controls whether opening is enabled.
     */
    void setUIData(boolean openEnable);

    void getLiLinQrcode(LiLinDoorBean liLinDoorBean);

    void getDynamicPwd(String communityID, String userID, String doorId, String mobile);

    void shareBitmap(Bitmap shareBitmap);

    void setImageBitmap(Bitmap codeBitmap);

    void setTvShareVisible(int visibility);

    void setTvPassWordText(String text);

    void showMsg(String msg);
}
