package scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.vise.baseble.model.BluetoothLeDevice;

/**
 * LE scan callback of ble.gatt.BleManager: every advertisement becomes a BluetoothLeDevice, and the
 * manager calls onScanTimeout when the scan time is over.
 */
public abstract class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        onDeviceFound(new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis()));
    }

    public abstract void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    public abstract void onScanTimeout();
}
