package app.presenter;

import android.support.annotation.Nullable;

import java.util.List;

import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;
import tw.solvetro.android.bean.house.HousesBean;

/**
 * Takes the house, door and key beans one step at a time through separate show calls.
 */
public interface OpenDoorPresenter {

    void initOpenDoor();

    void refreshOpenDoor();

    void loadOpenDoor();

    void clearOpenDoor();

    void showOpenHouse(HousesBean bean);

    void showOpenDoor(LiLinDoorBean door);

    /**
     * Java does not carry parameter annotations onto overriding methods. Repeat Nullable on each
     * implementation's parameter.
     */
    void showKeyList(@Nullable List<ZdylOpenDoorKeyBean> list);

    void finishOpenDoor();

    void showOpenDoorAt(int position);
}
