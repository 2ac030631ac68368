package exception;

import android.bluetooth.BluetoothGatt;

/**
 * Connect or service discovery ended with a non-success gatt status.
 */
public class GattStatusError extends BleException {

    public GattStatusError(BluetoothGatt gatt, int status) {
        super("Gatt Exception Occurred! status: " + status
                + (gatt != null ? ", device: " + gatt.getDevice().getAddress() : ""));
    }
}
