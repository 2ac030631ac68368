/*
 * Runnable posted after failed service discovery. It reports a GattStatusError built from the gatt
 * and status to the manager's connect callback.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;

class ServicesFailedTask implements Runnable {

    final GattCallback owner;
    final BluetoothGatt gatt;
    final int status;

    ServicesFailedTask(GattCallback owner, BluetoothGatt gatt, int status) {
        this.owner = owner;
        this.gatt = gatt;
        this.status = status;
    }

    @Override
    public void run() {
        owner.manager.connectCallback.onConnectFailure(new exception.GattStatusError(gatt, status));
    }
}
