/*
 * Declares the door-access presenter's actions: loading, reloading and refreshing the door list,
 * receiving a loaded list, opening a door, and requesting or opening visitor QR codes.
 */
package app.door.contract;

import java.util.List;

import tw.solvetro.android.bean.OpenBean;

/**
 * 功能：智能门禁
 */
public interface DoorPresenter {
    /**
     * 初始化Actionbar和点击事件
     */
    void init();
    void refreshOpenList();
    void loadDoorCards();
    void onOpenListLoaded(List<OpenBean> list);
    void openDoor(OpenBean door);
    void openQrCodeUrl(String url);
    void requestVisitorQrCode();

    void openFirstDoor();
    void reloadDoorCards();
}
