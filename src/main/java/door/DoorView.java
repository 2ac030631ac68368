/*
 * View calls for a door-opening screen. It covers permission and JS SDK setup, the Bluetooth
 * check, door-card and visitor QR requests, opening by scanned text, and showing the list of
 * OpenBean options.
 */
package door;

import java.util.List;

import tw.solvetro.android.bean.OpenBean;

public interface DoorView {
    void initActionBar();

    /**
     * Takes a Runnable and a delay in milliseconds.
     */
    void postDelayed(Runnable runnable, long delayMillis);

    void initJsSdk();

    void initPermission();

    void initListener();

    void getDoorCardList(String userID, String communityID);

    void getVisitorQRCode(String userID, String communityID, String mobile);

    /**
     * Returns a boolean, so callers can branch on the Bluetooth state before opening.
     */
    boolean checkBleStatus();

    void setOpening(boolean opening);

    void open(String scanText, String communityID, String userID);

    void startJsScan();

    void showDialog();

    void showMsg(String msg);

    void toQrCodeActivity(String qrUrl);

    void setProgressVisible(boolean show);

    void showOpenList(List<OpenBean> list);
}
