/*
 * One-tap door opening: fetch the keys, scan for the door, and show a failure state with a retry.
 */
package doorpresenter;

/**
 * 一键开门
 */
public interface OpenDoorPresenter {

    void init();

    /**
     * 界面回到“正在开门”
     */
    void prepareScan();

    void startScan();

    void onOpenFailed();

    /**
     * @param keys 服务端下发的钥匙，失败时为 ""
     */
    void onKeysLoaded(String keys);
}
