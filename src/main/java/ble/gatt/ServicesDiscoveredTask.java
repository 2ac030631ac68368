/*
 * Runnable posted after successful service discovery. It passes the gatt and status to the
 * manager's connect callback as a connect success.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;

class ServicesDiscoveredTask implements Runnable {

    final GattCallback owner;
    final BluetoothGatt gatt;
    final int status;

    ServicesDiscoveredTask(GattCallback owner, BluetoothGatt gatt, int status) {
        this.owner = owner;
        this.gatt = gatt;
        this.status = status;
    }

    @Override
    public void run() {
        owner.manager.connectCallback.onConnectSuccess(gatt, status);
    }
}
