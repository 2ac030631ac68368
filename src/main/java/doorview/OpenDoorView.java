package doorview;

import tw.solvetro.android.service.OneKeyControl;

/**
 * 一键开门
 */
public interface OpenDoorView {

    void initListener();

    /**
     * @return null 时无法开门
     */
    OneKeyControl initOneKeyControl();

    /**
     * 获取钥匙，结果交给 presenter.onKeysLoaded
     */
    void getKeyDoors(String deviceID, String cnonce);

    void flWaterVisible(int vis);

    void tvRetryVisible(int vis);

    void tvTitleText(String title);

    /**
     * @param colorRes 颜色资源 id
     */
    void tvTitleColor(int colorRes);

    void tvHintText(String hint);

    /**
     * @param colorRes 颜色资源 id
     */
    void tvHintColor(int colorRes);
}
