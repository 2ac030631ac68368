package js.ble.service.client;

import android.app.Activity;

/**
 * Call order: bindActivity, initialize, setListener, then openDoor. Call release to end the
 * session.
 */
public interface BleDoorClient {

    /**
     * 设置扫描超时时间
     */
    void setScanTimeout(int timeout);

    /**
     * 初始化参数
     * @param type : 0 或 1
     */
    void initialize(int type, String arg1, String arg2);


    /**
     * 绑定activity
     */
    void bindActivity(Activity activity);

    /**
     * 设置回调
     */
    void setListener(StatusListener listener);

    /**
     * 开门 openDoor
     */
    void openDoor();

    /**
     * 释放资源
     */
    void release();

}
