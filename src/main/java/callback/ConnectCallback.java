package callback;

import android.bluetooth.BluetoothGatt;

import exception.BleException;

/**
 * Result of BleManager.connect: success once services are discovered, failure on a bad status or
 * a connect timeout, disconnect on a clean link loss.
 */
public interface ConnectCallback {

    void onConnectSuccess(BluetoothGatt gatt, int status);

    void onConnectFailure(BleException exception);

    void onDisconnect();
}
