/*
 * Handles BleManager scan results for the client. Each reported device is checked by DeviceFilter.
 * A match is connected through the client, after a MAC-cache check when cached keys are in use,
 * and scanning stops after any match. On timeout it reports failure or out-of-range depending on
 * whether a match was seen, then stops scanning and marks the attempt finished.
 */
package js.ble.service.client;

import android.util.Log;

import com.vise.baseble.model.BluetoothLeDevice;

import scan.DeviceScanCallback;
import util.BleLog;
import util.KeyStore;
import util.StringUtil;

class ScanCallback extends DeviceScanCallback {

    final BleDoorClientImpl owner;

    ScanCallback(BleDoorClientImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
        String deviceAddress = bluetoothLeDevice.getAddress();
        Log.i("Ble", "onDeviceFound 发现------  " + deviceAddress);
        // Cleared before filtering, so scanFound reflects the last device reported: a non-matching
        // device after a match sets it back to false.
        owner.scanFound = false;
        //检测是否是不是设备名为JSST-BLE-ACS的蓝牙设备
        if (!DeviceFilter.isJsstDevice(bluetoothLeDevice)) {
            Log.i("Ble", "bluetoothLeDevice 发现蓝牙设备为空------  ");
            return;
        }
        // The finally block stops the scan even when connecting throws, so no further devices are
        // sought after a match.
        try {
            owner.scanFound = true;
            Log.d("Ble", "扫描到 JSST设备uuid: \n" + deviceAddress + "  信标强度: " + bluetoothLeDevice.getRssi()
                    + "; 连接设备mac地址:" + bluetoothLeDevice.getAddress() + "; 连接设备名:"
                    + bluetoothLeDevice.getName());
            // With cached keys, connect only if the cache text contains the address with colons removed,
            // e.g. "AA:BB" is checked as "AABB". The match is by substring. Otherwise it reports
            // CODE_NO_PERMISSION.
            if (owner.hasCache) {
                String cacheMac = KeyStore.getMacCache(owner.activity);
                String macAddr = bluetoothLeDevice.getAddress().replaceAll(":", "");
                BleLog.info("Ble", " ; macCache.contains(deviceAddress) = " + cacheMac.contains(macAddr) + " ； 本地缓存地址： = "
                        + cacheMac + "； 扫描到的地址： = " + macAddr);
                // An address that reduces to empty after removing colons is treated as no
                // permission.
                if (StringUtil.isEmpty(macAddr)) {
                    owner.onNoPermission();
                    return;
                }
                if (cacheMac.contains(macAddr)) {
                    // 发送连接广播
                    owner.connectDevice(bluetoothLeDevice);
                } else {
                    //没有MAC权限
                    owner.onNoPermission();
                }
            } else {
                // 发送连接广播
                owner.connectDevice(bluetoothLeDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //标识确认扫描到设备后停止扫描
            owner.stopScan();
        }
    }

    @Override
    public void onScanTimeout() {
        BleLog.info("Ble", "蓝牙开门结果----scanTimeout--> ");
        try {
            // A match whose open had not finished by the timeout reports CODE_OPEN_FAIL; no match
            // at all reports CODE_OUT_OF_RANGE through onOutOfRange.
            if (owner.scanFound) {
                owner.notifyResult(ResultCodes.CODE_OPEN_FAIL);
            } else {
                owner.onOutOfRange();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //标识已经完成
            owner.stopScan();
            // Set here on both paths, even though onOutOfRange has already set it.
            owner.setFinished(true);
        }
    }
}
