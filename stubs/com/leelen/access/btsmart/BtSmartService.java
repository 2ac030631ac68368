/*
 * Stand-in for the Leelen (LiLin) door SDK's GATT service (com.leelen.access.btsmart.BtSmartService),
 * which is not served. A bound Service that runs one GATT client link over android.bluetooth and
 * reports to the client Handler given to connectGatt:
 *   what 1  connected, services discovered;
 *   what 2  link closed;
 *   what 3  a notification: Bundle "SERVUUID", "CHARUUID" (ParcelUuid) and "CVALUE" (byte[]);
 *   what 5  a request failed: Bundle "CLIENTREQUESTID" (the request id; 4 = notify registration).
 * sendRequest writes one value to a characteristic; the first request to a characteristic first
 * registers for its notifications. Requests are written one after another.
 */
package com.leelen.access.btsmart;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelUuid;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BtSmartService extends Service {

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int REQUEST_NOTIFY = 4;

    private final BtSmartBinder binder = new BtSmartBinder(this);
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private Handler client;
    private final Set<UUID> notifying = new HashSet<>();
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
    private boolean busy;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean initialize() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null;
    }

    public void connectGatt(BluetoothDevice device, Handler clientHandler) {
        disconnect();
        client = clientHandler;
        gatt = device.connectGatt(this, false, callback);
    }

    public synchronized void sendRequest(int requestId, UUID service, UUID characteristic, byte[] value) {
        queue.add(new Object[]{requestId, service, characteristic, value});
        next();
    }

    public synchronized void disconnect() {
        queue.clear();
        busy = false;
        notifying.clear();
        BluetoothGatt current = gatt;
        gatt = null;
        if (current != null) {
            current.disconnect();
            current.close();
            send(2, null);
        }
    }

    private void send(int what, Bundle data) {
        if (client != null) {
            Message msg = client.obtainMessage(what);
            if (data != null) msg.setData(data);
            client.sendMessage(msg);
        }
    }

    private void fail(int requestId) {
        Bundle data = new Bundle();
        data.putInt("CLIENTREQUESTID", requestId);
        send(5, data);
    }

    /** Starts the next queued request when none is in flight. */
    private synchronized void next() {
        while (!busy && !queue.isEmpty() && gatt != null) {
            Object[] request = queue.peek();
            int id = (Integer) request[0];
            BluetoothGattService service = gatt.getService((UUID) request[1]);
            BluetoothGattCharacteristic chr = service == null ? null : service.getCharacteristic((UUID) request[2]);
            if (chr == null) {
                queue.poll();
                fail(id);
                continue;
            }
            if (notifying.add(chr.getUuid())) {
                BluetoothGattDescriptor cccd = chr.getDescriptor(CCCD);
                gatt.setCharacteristicNotification(chr, true);
                if (cccd != null) {
                    cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    busy = gatt.writeDescriptor(cccd);
                }
                if (!busy) fail(REQUEST_NOTIFY);
                continue;
            }
            queue.poll();
            chr.setValue((byte[]) request[3]);
            busy = gatt.writeCharacteristic(chr);
            if (!busy) fail(id);
        }
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt) {
                disconnect();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) send(1, null);
            else disconnect();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) fail(REQUEST_NOTIFY);
            done();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic chr, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) fail(0);
            done();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic chr) {
            Bundle data = new Bundle();
            data.putParcelable("SERVUUID", new ParcelUuid(chr.getService().getUuid()));
            data.putParcelable("CHARUUID", new ParcelUuid(chr.getUuid()));
            data.putByteArray("CVALUE", chr.getValue());
            send(3, data);
        }
    };

    private void done() {
        synchronized (this) {
            busy = false;
        }
        next();
    }
}
