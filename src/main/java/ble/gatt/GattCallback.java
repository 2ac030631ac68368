/*
 * Receives GATT events for a BleManager and turns each one into state changes on the manager plus
 * a task posted through manager.post. A connected state starts service discovery, and the
 * discovery result sets the connect state and is reported to the connect callback. Each operation
 * result first removes its pending timeout message from the manager's handler, so that timeout no
 * longer fires, and then posts a task that delivers the result. Notifications go straight to the
 * notify callback and are also posted as a task.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

class GattCallback extends BluetoothGattCallback {

    /**
     * Shared manager whose gatt, connectState, callbacks, handler and callback fields the event
     * methods read and write.
     */
    final BleManager manager;

    GattCallback(BleManager manager) {
        this.manager = manager;
    }

    /**
     * 蓝牙连接结果回调 或者 gatt.discoverServices()=result
     * @param gatt 蓝牙gatt对象
     * @param status 状态
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        utils.Log2.debug("cccc  onServicesDiscovered  status: " + status);
        // The handler may be null. Connect-timeout message 6 is removed whether discovery
        // succeeded or failed.
        if(manager.handler != null){
            // 取消连接超时
            manager.handler.removeMessages(6);
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Only a successful discovery stores the gatt on the manager and marks the connection
            // as succeeded.
            manager.gatt = gatt;
            manager.connectState = state.ConnectState.CONNECT_SUCCESS;
            if (manager.connectCallback != null) {
                manager.post(new ServicesDiscoveredTask(this, gatt, status));
            }
        }
        else {
            manager.connectState = state.ConnectState.CONNECT_FAILURE;
            if (manager.connectCallback != null) {
                // The reset happens before the failure task is posted, and only when a connect
                // callback exists. With no callback, the state is still set to failure but nothing
                // is reset.
                manager.reset();
                manager.post(new ServicesFailedTask(this, gatt, status));
            }
        }
    }
    /**
     * 读 characteristic 的回调
     * @param gatt 蓝牙gatt对象
     * @param characteristic 特征characteristic的对象
     * @param status 状态
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
        utils.Log2.debug("cccc  onCharacteristicRead  status: " + status + ", data:" + utils.ByteFormat.format(characteristic.getValue()));
        // With no callback set on the manager, the read result is dropped and read-timeout message
        // 3 is left queued.
        if (manager.callbacks != null) {
            if(manager.handler != null){
                // 取消读超时
                manager.handler.removeMessages(3);
            }
            // The status is passed on unchanged; CharacteristicReadTask decides between success
            // and StatusError.
            manager.post(new CharacteristicReadTask(this, status, characteristic));
        }
    }
    /**
     * 写 characteristic 的回调
     * @param gatt 蓝牙gatt对象
     * @param characteristic 特征characteristic的对象
     * @param status 状态
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
        utils.Log2.debug("cccc  onCharacteristicWrite  status: " + status + ", data:" + utils.ByteFormat.format(characteristic.getValue()));
        // Same pattern as the read: with a null callback set, the result is dropped and
        // write-timeout message 1 stays queued.
        if (manager.callbacks != null) {
            if(manager.handler != null){
                // 取消写超时
                manager.handler.removeMessages(1);
            }
            manager.post(new CharacteristicWriteTask(this, status, characteristic));
        }
    }
    /**
     * 下面的函数是characteristic通知时的回调。
     * @param gatt 蓝牙gatt对象
     * @param characteristic 特征characteristic的对象
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        utils.Log2.debug("cccc  onCharacteristicChanged data:" + utils.ByteFormat.format(characteristic.getValue()));
        // Notifications skip the callbacks check and the handler. The notify callback is invoked
        // directly here, before the changed task is posted.
        broadcastUpdate("ACTION_DATA_NOTIFY_BLUETOOTH", characteristic.getValue());
        manager.post(new CharacteristicChangedTask(this, characteristic));
    }
    /**
     * 获取信号值
     * @param gatt 蓝牙gatt对象
     * @param rssi 信号强度
     * @param status 状态
     */
    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        utils.Log2.debug("cccc  onReadRemoteRssi  status: " + status + ", rssi:"+ rssi);
        // A null callback set drops the RSSI result and leaves timeout message 5 queued.
        if (manager.callbacks != null) {
            if(manager.handler != null){
                // 取消读信号值超时
                manager.handler.removeMessages(5);
            }
            manager.post(new RemoteRssiTask(this, status, rssi));
        }
    }
    /**
     * 下面的函数是打开和关闭descriptor的回调。
     * @param gatt 蓝牙gatt对象
     * @param descriptor 特征characteristic的descriptor对象
     * @param status 状态
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        utils.Log2.debug("cccc  onDescriptorWrite  status: " + status + ", data:" + utils.ByteFormat.format(descriptor.getValue()));
        // Descriptor writes cancel message 2 and descriptor reads cancel message 4, each only when
        // a callback set exists.
        if (manager.callbacks != null) {
            if(manager.handler != null){
                // 取消写descriptor超时
                manager.handler.removeMessages(2);
            }
            manager.post(new DescriptorWriteTask(this, status, descriptor));
        }
    }
    /**
     * 读 descriptor 的回调
     * @param gatt 蓝牙gatt对象
     * @param descriptor 特征characteristic的descriptor对象
     * @param status 状态
     */
    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        utils.Log2.debug("cccc  onDescriptorRead  status: " + status + ", data:" + utils.ByteFormat.format(descriptor.getValue()));
        if (manager.callbacks != null) {
            if(manager.handler != null){
                // 取消读descriptor超时
                manager.handler.removeMessages(4);
            }
            manager.post(new DescriptorReadTask(this, status, descriptor));
        }
    }
    /**
     * 状态改变的回调
     * @param gatt 蓝牙gatt对象
     * @param status 状态
     * @param newState 状态
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        utils.Log2.debug("cccc  onConnectionStateChange  status: " + status + " ,newState: " + newState + "  ,thread: " + Thread.currentThread().getId());
        // Connected does not mean success yet. Success is set only when onServicesDiscovered
        // reports GATT_SUCCESS, so the connect timeout keeps running during discovery.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();//启动服务发现。
        }
        else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // On disconnect the state is set and the connect timeout is cancelled. With a connect
            // callback, the manager is also reset before DisconnectTask is posted with the
            // original status.
            manager.connectState = state.ConnectState.DISCONNECT;
            if(manager.handler != null){
                // 取消连接超时
                manager.handler.removeMessages(6);
            }
            if (manager.connectCallback != null) {
                manager.reset();
                manager.post(new DisconnectTask(this, status, gatt));
            }
        }
        else if(newState == BluetoothProfile.STATE_CONNECTING) {
            // Connecting only updates the state. Other newState values, such as disconnecting,
            // leave connectState unchanged.
            manager.connectState = state.ConnectState.CONNECT_PROCESS;
        }
    }

    /**
     * 这是自定义的消息广播
     * @param action 主题
     * @param value 收到的数据
     */
    private void broadcastUpdate(final String action, final byte[] value) {
        utils.Log2.debug("cccc  onCharacteristicChanged()    broadcastUpdate(), data:" + utils.ByteFormat.format(value));
        // Each call wraps the action name and raw bytes in a new NotifyData. Without a notify
        // callback, the data is only logged.
        if(manager.notifyCallback != null) {
            callback.NotifyData notifyData = new callback.NotifyData();
            notifyData.setAction(action);
            notifyData.setData(value);
            manager.notifyCallback.onNotify(notifyData);
        }
    }
}
