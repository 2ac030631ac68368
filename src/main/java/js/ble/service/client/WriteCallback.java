/*
 * A result callback for characteristic writes. A failed write reports OPEN_DOOR_FAIL through the
 * service; success is only logged, leaving the outcome to later notifications or timeouts.
 */
package js.ble.service.client;

import callback.ResultCallback;
import exception.BleException;
import util.BleLog;

class WriteCallback implements ResultCallback {

    final BluetoothLeService service;

    WriteCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onFailure(BleException exception) {
        BleLog.debug("Ble", "Send onFail!  发送数据失败");
        service.logDebug("Send onFail!  发送数据失败");
        service.handleOpenResult(EventNames.OPEN_DOOR_FAIL);
    }

    @Override
    public void onSuccess(Object o, int amRequestCode) {
        BleLog.debug("Ble", "Send onSuccess!");
        service.logDebug("Send onSuccess!");
    }

}
