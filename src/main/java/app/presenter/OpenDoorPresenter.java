package app.presenter;

import android.support.annotation.Nullable;

import java.util.List;

import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;
import tw.solvetro.android.bean.house.HousesBean;

/**
 * The home screen's presenter: bottom-tab selection and the door-opening flow.
 */
public interface OpenDoorPresenter {

    void init();

    void onShake();

    void loadDoorKeys();

    void loadLiLinDoors();

    void selectHouse(HousesBean bean);

    void onLiLinDoorLoaded(LiLinDoorBean door);

    /**
     * Java does not carry parameter annotations onto overriding methods. Repeat Nullable on each
     * implementation's parameter.
     */
    void showKeyList(@Nullable List<ZdylOpenDoorKeyBean> list);

    void openQrCode();

    void selectTab(int id);
}
