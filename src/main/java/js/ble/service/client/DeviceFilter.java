package js.ble.service.client;

import android.text.TextUtils;

import com.vise.baseble.model.BluetoothLeDevice;

public class DeviceFilter {

    public static int minRssi = -100;

    public static void log(String msg) {
    }

    /**
     * Accepts a device only when its name contains "JSST-BLE-ACS", its rssi is between minRssi and -10
     * inclusive, and its address is non-empty.
     */
    public static boolean isJsstDevice(BluetoothLeDevice bluetoothLeDevice) {
        boolean r = false;

        if (!TextUtils.isEmpty(bluetoothLeDevice.getName()) && bluetoothLeDevice.getName().contains("JSST-BLE-ACS")
                && bluetoothLeDevice.getRssi() >= minRssi && bluetoothLeDevice.getRssi() <= -10 && !TextUtils.isEmpty(bluetoothLeDevice.getAddress())) {
            log("扫描到的设备\n 信号强度: " + bluetoothLeDevice.getRssi() + "; mac地址:" + bluetoothLeDevice.getAddress() + "; 设备名:"
                    + bluetoothLeDevice.getName());
            r = true;
        }
        return r;
    }

}
