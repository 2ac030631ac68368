/*
 * Keeps one BLE link at a time on a shared instance: LE scan with a timeout, connect through
 * connectGatt, enable notify or indication, and write characteristics. Each operation sets its
 * callback as currentCallback and queues a timeout message on handler, with what 6 for connect, 2
 * for the descriptor write and 1 for a characteristic write. The result tasks report to
 * currentCallback and then call finish. connect does nothing until init has set the context, and
 * reset drops the link and every pending timeout.
 */
package ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.model.BluetoothLeDevice;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import callback.ConnectCallback;
import callback.NotifyListener;
import callback.ResultCallback;
import scan.DeviceScanCallback;
import state.ConnectState;

/**
 * One BLE link at a time: LE scan with a timeout, connect (success once services are discovered),
 * notify and write. Gatt results arrive through GattCallback and are handed to the callbacks on the
 * main thread; every operation has a timeout message on MessageHandler (1 write, 2 descriptor
 * write, 6 connect) whose obj is the callback to fail.
 */
public class BleManager {

    /**
     * The standard Client Characteristic Configuration descriptor, written to switch notify or
     * indication on.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Milliseconds before the what 6 connect timeout fires; OPERATE_TIMEOUT is the same for what 1
     * and 2.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int OPERATE_TIMEOUT = 5000;

    private static BleManager instance;

    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    MessageHandler handler;
    private final GattCallback gattCallback = new GattCallback(this);

    /**
     * Methods copy gatt into a local first, since reset, close and connect replace it.
     */
    volatile BluetoothGatt gatt;
    volatile ConnectState connectState = ConnectState.DISCONNECT;
    ConnectCallback connectCallback;
    NotifyListener notifyCallback;
    /**
     * Callbacks of operations not yet finished; a copy-on-write set, so it can be changed while it
     * is iterated.
     */
    final Set<ResultCallback> callbacks = new CopyOnWriteArraySet<>();
    /**
     * The callback of the latest started operation; result tasks report to whichever callback is
     * here when they run.
     */
    ResultCallback currentCallback;
    /**
     * Set by enableNotify; gets every notified characteristic until reset.
     */
    ResultCallback receiveCallback;
    private BluetoothGattCharacteristic boundCharacteristic;

    private int scanTimeout = 10000;
    private DeviceScanCallback scanCallback;
    /**
     * Reads scanCallback once; stopScan clears it, so the timeout reports to a scan at most once
     * and skips one already stopped.
     */
    private final Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            DeviceScanCallback callback = scanCallback;
            if (callback != null) {
                stopScan(callback);
                callback.onScanTimeout();
            }
        }
    };

    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, so the manager does not hold on to the caller's screen.
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when the system service is missing; either may leave
        // bluetoothAdapter null, which startScan and stopScan check.
        bluetoothAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        // Created only once, so calling init again keeps pending timeouts.
        if (handler == null) {
            handler = new MessageHandler(this, Looper.getMainLooper());
        }
    }

    void post(Runnable task) {
        mainHandler.post(task);
    }

    public BleManager setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    public void setListener(NotifyListener listener) {
        this.notifyCallback = listener;
    }

    public void startScan(DeviceScanCallback callback) {
        if (bluetoothAdapter == null || callback == null) {
            return;
        }
        // Stops any running scan first, which also cancels its timeout, so only one scan and one
        // scan timeout are live.
        stopScan(scanCallback);
        scanCallback = callback;
        bluetoothAdapter.startLeScan(callback);
        mainHandler.postDelayed(scanTimeoutTask, scanTimeout);
    }

    public void stopScan(DeviceScanCallback callback) {
        if (callback == null) {
            return;
        }
        if (scanCallback == callback) {
            mainHandler.removeCallbacks(scanTimeoutTask);
            scanCallback = null;
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(callback);
        }
    }

    public void releaseScan() {
        stopScan(scanCallback);
    }

    public void connect(BluetoothLeDevice device, boolean autoConnect, ConnectCallback callback) {
        if (device == null || callback == null || context == null) {
            return;
        }
        connectCallback = callback;
        connectState = ConnectState.CONNECT_PROCESS;
        // Drops a previous connect timeout; the new one carries this callback as obj so that
        // callback can be failed.
        handler.removeMessages(6);
        handler.sendMessageDelayed(handler.obtainMessage(6, callback), CONNECT_TIMEOUT);
        // Connection results come back through gattCallback; gatt is kept so later calls use this
        // link.
        gatt = device.getDevice().connectGatt(context, autoConnect, gattCallback);
    }

    public boolean isConnected() {
        return connectState == ConnectState.CONNECT_SUCCESS && gatt != null;
    }

    /**
     * Keeps the characteristic of the given service as the one write uses when it is given none.
     */
    public void bindCharacteristic(String serviceUuid, String characteristicUuid, String descriptorUuid) {
        BluetoothGatt current = gatt;
        BluetoothGattService service = current != null ? current.getService(UUID.fromString(serviceUuid)) : null;
        // A service or characteristic that is not found leaves no binding, replacing any earlier
        // one.
        boundCharacteristic = service != null ? service.getCharacteristic(UUID.fromString(characteristicUuid)) : null;
    }

    public void enableNotify(BluetoothGattCharacteristic characteristic, ResultCallback callback, boolean isIndication) {
        BluetoothGatt current = gatt;
        if (current == null || characteristic == null) {
            // Failures are posted as tasks, so the callback hears of them on the main thread.
            post(new CompleteTask(this, callback));
            return;
        }
        int props = characteristic.getProperties();
        if ((props & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
            post(new CharacteristicNotSupportedTask(this, callback));
            return;
        }
        // Turns on local delivery before the descriptor write tells the device to send.
        current.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            post(new DescriptorNullTask(this, callback));
            return;
        }
        // Set before the write, so notifications that follow reach this callback.
        receiveCallback = callback;
        // Arms the timeout and makes this callback current before the write, so a fast result
        // finds it.
        start(callback, 2);
        descriptor.setValue(isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // When the write is not started no result will come, so the timeout is cancelled and
        // completion is posted instead.
        if (!current.writeDescriptor(descriptor)) {
            handler.removeMessages(2);
            post(new CompleteTask(this, callback));
        }
    }

    public void write(BluetoothGattCharacteristic characteristic, byte[] data, ResultCallback callback) {
        BluetoothGatt current = gatt;
        if (characteristic == null) {
            // A null characteristic means the one kept by bindCharacteristic.
            characteristic = boundCharacteristic;
        }
        if (current == null || characteristic == null) {
            post(new CompleteTask(this, callback));
            return;
        }
        start(callback, 1);
        characteristic.setValue(data);
        if (!current.writeCharacteristic(characteristic)) {
            handler.removeMessages(1);
            post(new CompleteTask(this, callback));
        }
    }

    private void start(ResultCallback callback, int timeoutWhat) {
        callbacks.add(callback);
        currentCallback = callback;
        // Only one timeout per kind is pending: a second write replaces the first write's timeout
        // and current callback.
        handler.removeMessages(timeoutWhat);
        handler.sendMessageDelayed(handler.obtainMessage(timeoutWhat, callback), OPERATE_TIMEOUT);
    }

    /**
     * The operation of this callback is over: it no longer receives results.
     */
    void finish(ResultCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.remove(callback);
        // Clears currentCallback only when it is still this callback, so finishing an older
        // operation keeps a newer one current.
        if (currentCallback == callback) {
            currentCallback = null;
        }
    }

    /**
     * Drops the link and every pending operation. The connect callback stays, so a failure or
     * disconnect posted after the reset can still be reported to it.
     */
    void reset() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        callbacks.clear();
        currentCallback = null;
        receiveCallback = null;
        boundCharacteristic = null;
        BluetoothGatt current = gatt;
        // gatt is cleared before close, so later readers find no link rather than a closed one.
        gatt = null;
        if (current != null) {
            current.close();
        }
    }

    public void disconnect() {
        BluetoothGatt current = gatt;
        if (current != null) {
            current.disconnect();
        }
    }

    public void close() {
        BluetoothGatt current = gatt;
        gatt = null;
        if (current != null) {
            current.close();
        }
    }

    public void releaseConnection() {
        disconnect();
        close();
    }

    public void releaseTimer() {
        // Cancels the timeouts only; the link and the callbacks stay.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void release() {
        reset();
        connectState = ConnectState.DISCONNECT;
    }
}
