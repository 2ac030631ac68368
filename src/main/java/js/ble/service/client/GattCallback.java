/*
 * Handles connection outcomes from BleManager for BluetoothLeService. On success it stops the
 * watchdog, marks the service as reconnecting, and looks up the write and notify characteristics
 * on a fixed GATT service so that notifications reach service.connectCallback. On failure it
 * either retries the connect or reports OPEN_DOOR_FAIL. On disconnect it resets the service's
 * connection.
 */
package js.ble.service.client;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import callback.ConnectCallback;
import exception.BleException;
import ble.gatt.BleManager;
import util.BleLog;

class GattCallback implements ConnectCallback {

    final BluetoothLeService service;

    GattCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onDisconnect() {
        service.resetConnection();
    }

    @TargetApi(18)
    @Override
    public void onConnectSuccess(BluetoothGatt gatt, int status) {

        // Stopped first so that the watchdog cannot time out a connection that has already
        // succeeded.
        service.stopConnectThread();
        service.resetFlags();
        BleLog.info("Ble", "连接硬件设备成功  Connect Success!");
        service.logDebug("连接硬件设备成功  Connect Success!");
        // Once this is set, later connect failures are ignored and the ConnectThread condition no
        // longer fires.
        service.reconnecting = true;
        try {
            // 获取蓝牙service
            BluetoothGattService gattService = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
            service.writeCharacteristic = gattService.getCharacteristic(UUID.fromString("0000ffe7-0000-1000-8000-00805f9b34fb"));
            BluetoothGattCharacteristic notifyCharacteristic = gattService.getCharacteristic(UUID.fromString("0000ffe8-0000-1000-8000-00805f9b34fb"));
            BleManager.getInstance().enableNotify(notifyCharacteristic, service.connectCallback, false);
            BleManager.getInstance().bindCharacteristic("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe7-0000-1000-8000-00805f9b34fb", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectFailure(BleException exception) {
        // While connectAttempts is 0, 1 or 2, a retry is posted 100 ms later; at 3 or more the
        // open fails; when reconnecting is set, neither branch runs.
        if (service.connectAttempts < 3 && !service.reconnecting) {
            BleLog.info("Ble", "没有连接上，重新连接");
            service.logDebug("没有连接上，重新连接");
            service.stopConnectThread();
            service.handler.postDelayed(new ReconnectRunnable(this), 100);
        } else if (service.connectAttempts >= 3 && !service.reconnecting) {
            BleLog.info("Ble", "与设备连接失败，重新连接超过3次，开门失败");
            service.logDebug("与设备连接失败，重新连接超过3次，开门失败");
            service.handleOpenResult(EventNames.OPEN_DOOR_FAIL);
            service.stopConnectThread();
        }

    }
}
