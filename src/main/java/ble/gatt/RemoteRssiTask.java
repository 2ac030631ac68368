package ble.gatt;

import android.bluetooth.BluetoothGatt;

/**
 * Reports the remote rssi to the callback that asked for it, then hands it to finish.
 */
class RemoteRssiTask implements Runnable {

    final GattCallback owner;
    final int status;
    final int rssi;

    RemoteRssiTask(GattCallback owner, int status, int rssi) {
        this.owner = owner;
        this.status = status;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        callback.ResultCallback callback = owner.manager.currentCallback;
        if (callback == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onSuccess(rssi, status);
        }
        else {
            callback.onFailure(new exception.StatusError(status));
        }
        owner.manager.finish(callback);
    }
}
