/*
 * A Handler bound to the looper of the thread that creates it; message code 3 becomes an
 * OPEN_DOOR_TIMEOUT result through the service, and other codes are ignored.
 */
package js.ble.service.client;

import android.os.Handler;
import android.os.Message;

import util.BleLog;

class ServiceHandler extends Handler {
    final BluetoothLeService service;

    ServiceHandler(BluetoothLeService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                service.handleOpenResult(EventNames.OPEN_DOOR_TIMEOUT);//超时断开
                BleLog.info("Ble", "连接时间 --> sendEventBusMsg 超时断开 ");
                service.logDebug("连接时间 --> sendEventBusMsg 超时断开 ");
                break;
            default:
        }
    }
}
