/*
 * Runnable posted by GattCallback when the connection state turns disconnected, reporting the
 * outcome to the manager's connect callback.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;

class DisconnectTask implements Runnable {

    final GattCallback owner;
    final int status;
    final BluetoothGatt gatt;

    DisconnectTask(GattCallback owner, int status, BluetoothGatt gatt) {
        this.owner = owner;
        this.status = status;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        // GATT_SUCCESS means an ordinary disconnect; any other status is reported as a connect
        // failure.
        if(status == BluetoothGatt.GATT_SUCCESS){
            owner.manager.connectCallback.onDisconnect();
        }
        else {
            owner.manager.connectCallback.onConnectFailure(new exception.GattStatusError(gatt, status));
        }
    }
}
