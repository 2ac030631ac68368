/*
 * Handler that turns queued timeout messages into failures. It uses msg.what to pick the connect
 * path and msg.obj to carry the callback to fail.
 */
package ble.gatt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {

    final BleManager manager;

    MessageHandler(BleManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // 6: 连接超时；其余消息为各项操作超时
        if(msg.what == 6) {
            callback.ConnectCallback callback = (callback.ConnectCallback) msg.obj;
            // A connect timeout that arrives after CONNECT_SUCCESS is ignored. Otherwise the
            // manager is reset before the connect callback hears of the failure.
            if(callback != null && manager.connectState != state.ConnectState.CONNECT_SUCCESS) {
                manager.reset();
                callback.onConnectFailure(new exception.Success());
            }
        } else {
            callback.ResultCallback callback = (callback.ResultCallback) msg.obj;
            if (callback != null) {
                callback.onFailure(new exception.Success());
                manager.finish(callback);
            }
        }
        // Clears obj so the handled message no longer references the callback.
        msg.obj = null;
    }
}
