/*
 * Key list logic: loads the user's keys and shares one by choosing an expiry and requesting a
 * temporary key, whose reply arrives in onMKeyCreated.
 */
package doorpresenter;

import java.util.List;

import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;

/**
 * 钥匙列表
 */
public interface KeyListPresenter {

    void init();

    void loadKeys();

    void onKeysReceived(List<ZdylOpenDoorKeyBean> keyList);

    void onRequestFinished();

    void shareKey(ZdylOpenDoorKeyBean bean);

    /**
     * @param endTime yyyyMMddHHmmss
     */
    void setExpireTime(ZdylOpenDoorKeyBean bean, String endTime);

    void onMKeyCreated(String result);
}
