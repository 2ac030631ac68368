package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Hands a notified characteristic to the callback given to enableNotify. It stays registered
 * after the descriptor write finished, until the manager is reset.
 */
class CharacteristicChangedTask implements Runnable {

    final GattCallback owner;
    final BluetoothGattCharacteristic characteristic;

    CharacteristicChangedTask(GattCallback owner, BluetoothGattCharacteristic characteristic) {
        this.owner = owner;
        this.characteristic = characteristic;
    }

    @Override
    public void run() {
        callback.ResultCallback callback = owner.manager.receiveCallback;
        if (callback != null) {
            callback.onSuccess(characteristic, BluetoothGatt.GATT_SUCCESS);
        }
    }
}
