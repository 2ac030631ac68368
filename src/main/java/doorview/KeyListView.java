/*
 * Screen side of the key list: sets up the list and the pull refresh, runs the server requests
 * whose replies go back to the presenter, shows the expiry picker, and shares the temporary key to
 * WeChat.
 */
package doorview;

import java.util.List;

import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;

/**
 * 钥匙列表
 */
public interface KeyListView {

    void initListView();

    void initMaterialRefresh();

    void finishRefresh();

    void autoRefresh();

    /**
     * 选择钥匙有效期，选好后交给 presenter.setExpireTime
     */
    void showSelectExpireTime(ZdylOpenDoorKeyBean bean);

    /**
     * 向服务端申请一把临时钥匙，结果交给 presenter.onMKeyCreated
     */
    void createMKey(String houseId, String endTime, String key, String cnonce);

    /**
     * 把临时钥匙的领取链接分享到微信
     */
    void shar2WChat(String id);

    /**
     * 请求钥匙列表，结果交给 presenter.onKeysReceived
     */
    void getOpenDoorKey(String userId, String shopId);

    void setKeyList(List<ZdylOpenDoorKeyBean> keyList);

    void showMsg(String msg);
}
