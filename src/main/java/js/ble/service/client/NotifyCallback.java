/*
 * A result callback that only logs. Failures log a fixed line and, when an exception is given, its
 * description. Success logs the result and, for a characteristic with a value, the bytes rendered
 * by StringUtil.bytesToString. It changes no state and reports nothing to the client.
 */
package js.ble.service.client;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;

import callback.ResultCallback;
import exception.BleException;
import util.BleLog;
import util.StringUtil;

class NotifyCallback implements ResultCallback {

    final BluetoothLeService service;

    NotifyCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onFailure(BleException exception) {
        // This line is logged even when an exception is present; the description follows only for
        // a non-null exception.
        BleLog.debug("Ble", "notify fail:    exception == null ");
        service.logDebug("notify fail:    exception == null ");
        if (exception != null) {
            BleLog.debug("Ble", "notify fail:" + exception.getDescription());
            service.logDebug("notify fail:" + exception.getDescription());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onSuccess(Object o, int amRequestCode) {

        BleLog.debug("Ble", "注册之后才能接受到硬件回传过来的数据 notify onSuccess:    o = " + o);
        service.logDebug("注册之后才能接受到硬件回传过来的数据 notify onSuccess:    o = " + o);
        // Results that are not characteristics, and characteristics without a value, produce only
        // the line logged above.
        if (o != null) {
            if (o instanceof BluetoothGattCharacteristic) {
                if (((BluetoothGattCharacteristic) o).getValue() == null) {
                    return;
                }
                byte[] bytes = ((BluetoothGattCharacteristic) o).getValue();
                BleLog.debug("Ble", "接收数据回调  onSuccess:" + StringUtil.bytesToString(bytes));
                service.logDebug("接收数据回调  onSuccess:" + StringUtil.bytesToString(bytes));
            }
        }
    }

}
