/*
 * Saves and reloads the locally cached list of door-opening keys.
 */
package tw.solvetro.android.model;

import java.util.List;

import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;

/**
 * 开门钥匙缓存
 */
public interface ZdylOpenDoorModel {

    List<ZdylOpenDoorKeyBean> loadKeyList();

    void saveKeyList(List<ZdylOpenDoorKeyBean> list);
}
