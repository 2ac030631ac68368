/*
 * Reports a finished characteristic write: success with the characteristic, or a StatusError
 * carrying the gatt status, goes to the manager's current callback, which finish then drops.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Reports a characteristic write to the callback that started it, then hands it to finish.
 */
class CharacteristicWriteTask implements Runnable {

    final GattCallback owner;
    final int status;
    final BluetoothGattCharacteristic characteristic;

    CharacteristicWriteTask(GattCallback owner, int status, BluetoothGattCharacteristic characteristic) {
        this.owner = owner;
        this.status = status;
        this.characteristic = characteristic;
    }

    @Override
    public void run() {
        // Read when the task runs; after finish or reset it is null and the result is dropped.
        callback.ResultCallback callback = owner.manager.currentCallback;
        if (callback == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onSuccess(characteristic, status);
        }
        else {
            callback.onFailure(new exception.StatusError(status));
        }
        // Called on failure too, so the callback gets no second result for this write.
        owner.manager.finish(callback);
    }
}
