/*
 * Reports a finished descriptor read: success with the descriptor, or a StatusError carrying the
 * gatt status, goes to the manager's current callback, which finish then drops.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Reports a descriptor read to the callback that started it, then hands it to finish.
 */
class DescriptorReadTask implements Runnable {

    final GattCallback owner;
    final int status;
    final BluetoothGattDescriptor descriptor;

    DescriptorReadTask(GattCallback owner, int status, BluetoothGattDescriptor descriptor) {
        this.owner = owner;
        this.status = status;
        this.descriptor = descriptor;
    }

    @Override
    public void run() {
        // Whichever callback is current when the task runs gets the result; with none, the result
        // is dropped.
        callback.ResultCallback callback = owner.manager.currentCallback;
        if (callback == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onSuccess(descriptor, status);
        }
        else {
            callback.onFailure(new exception.StatusError(status));
        }
        owner.manager.finish(callback);
    }
}
