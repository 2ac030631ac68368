/*
 * Runnable posted by GattCallback.onCharacteristicRead that gives one read result to every
 * callback in the manager's callback set. Each gets either success with the characteristic or a
 * StatusError carrying the status.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Set;

class CharacteristicReadTask implements Runnable {

    final GattCallback owner;
    final int status;
    final BluetoothGattCharacteristic characteristic;

    CharacteristicReadTask(GattCallback owner, int status, BluetoothGattCharacteristic characteristic) {
        this.owner = owner;
        this.status = status;
        this.characteristic = characteristic;
    }

    @Override
    public void run() {
        for (callback.ResultCallback callback : (Set<callback.ResultCallback>) owner.manager.callbacks) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onSuccess(characteristic, BluetoothGatt.GATT_SUCCESS);
            }
            else {
                callback.onFailure(new exception.StatusError(status));
            }
        }
        // Runs after the loop and finishes the manager's current callback, not any callback taken
        // from the set.
        owner.manager.finish(owner.manager.currentCallback);
    }
}
