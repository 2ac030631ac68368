package js.ble.service.client;

import android.text.TextUtils;

import com.vise.baseble.model.BluetoothLeDevice;

public class DeviceFilter {

    public static int minRssi = -100;

    public static void log(String msg) {
    }

    /**
     * Accepts a device only when k() contains "JSST-BLE-ACS", l() is between minRssi and -10
     * inclusive, and b() is non-empty.
     */
    public static boolean isJsstDevice(BluetoothLeDevice bluetoothLeDevice) {
        boolean r = false;

        if (!TextUtils.isEmpty(bluetoothLeDevice.k()) && bluetoothLeDevice.k().contains("JSST-BLE-ACS")
                && bluetoothLeDevice.l() >= minRssi && bluetoothLeDevice.l() <= -10 && !TextUtils.isEmpty(bluetoothLeDevice.b())) {
            log("扫描到的设备\n 信号强度: " + bluetoothLeDevice.l() + "; mac地址:" + bluetoothLeDevice.b() + "; 设备名:"
                    + bluetoothLeDevice.k());
            r = true;
        }
        return r;
    }

}
