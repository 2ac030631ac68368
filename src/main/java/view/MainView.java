/*
 * The calls made on the main screen. These are the tab switch, with an image setter and a
 * text-colour setter for each of the five tabs, the start-up calls for each door SDK, and the
 * steps from fetching keys or door lists to opening a door. All members return nothing except
 * checkBleStatus.
 */
package view;

import java.util.List;

import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;
import tw.solvetro.android.bean.house.HousesBean;

/**
 * MainActivity as MainPresenterImpl drives it: the tab pages and bar, the vendor SDK set-up and
 * the door-opening paths.
 */
public interface MainView {

    void initViewPage();

    void initOnClick();

    void checkUpdate();

    void initMiaoDouSDK();

    void initHongkun();

    void initRshSdk();

    void initJsSdk();

    /**
     * Each tab has a matching pair of setters, one taking an image resource id and one a colour;
     * the pairs follow the same pattern for all five tabs.
     */
    void setIvIndexImageResource(int id);

    void setTvIndexTextColor(int color);

    void setIvLeaseImageResource(int id);

    void setTvLeaseTextColor(int color);

    void setIvShopImageResource(int id);

    void setTvShopTextColor(int color);

    void setIvMyImageResource(int id);

    void setTvMyTextColor(int color);

    void setIvNeighbourhoodImageResource(int id);

    void setTvNeighbourhoodTextColor(int color);

    void setCurrentItem(int index);

    void showMsg(String msg);

    void getOpenDoorKey(String commId, String mobile);

    void getLiLinDoorList(String commId, String roomId);

    void showHouseList(List<HousesBean> houses);

    void setKeyList(List<ZdylOpenDoorKeyBean> keys);

    /**
     * The one query in this interface: it reports the Bluetooth state as a boolean.
     */
    boolean checkBleStatus();

    void checkPermission();

    void setIsOpenning(boolean isOpenning);

    /**
     * Takes a single LiLinDoorBean; toLiLinQrCodeActivity takes the same type.
     */
    void LiLinOpenDoor(LiLinDoorBean door);

    void toLiLinQrCodeActivity(LiLinDoorBean door);
}
