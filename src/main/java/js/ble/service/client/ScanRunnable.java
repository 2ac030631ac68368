/*
 * Runs the delayed scan step of openDoor. When PermissionUtil.checkPermission passes, it starts
 * the BLE scan and, if the service is bound, marks the service busy, records the start time and
 * starts the open timeout. Otherwise it asks the activity for permission with request code 1.
 */
package js.ble.service.client;

import permission.PermissionUtil;
import util.BleLog;

class ScanRunnable implements Runnable {

    final BleDoorClientImpl owner;

    ScanRunnable(BleDoorClientImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PermissionUtil.checkPermission(owner.activity)) {
            // 开始扫描
            BleLog.debug("Ble", "开始扫描设备  scanBluetooth()");
            owner.logDebug("开始扫描设备  scanBluetooth()");
            owner.logDebug("扫描设备过滤条件：信号强度：-100 到 -10 ， 设备名：JSST-BLE-ACS , 地址不为空");
            owner.startScan();

            if (owner.service != null) {
                owner.service.setIdle(false);
                owner.service.setStartTime(System.currentTimeMillis());
                owner.service.startOpenTimeout();
            }
        } else {
            PermissionUtil.requestPermission(owner.activity, 1);
        }
    }
}
