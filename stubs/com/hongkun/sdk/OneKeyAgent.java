/*
 * Stand-in for the Hongkun one-key door SDK that tw.solvetro.android.service.OneKeyControl wraps,
 * which is not served. It scans for locks through the phone's BluetoothAdapter (an LE scan of
 * SCAN_MS) and plays the locks it sees: a lock advertises its door id as its Bluetooth name and
 * opens for a key of that door that carries its key text. Results, on the main thread:
 * 0 opened, 1 no door of the keys in range, 2 Bluetooth off, 3 the lock refused the key.
 */
package com.hongkun.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyAgent {

    public static final int SCAN_MS = 3000;

    public interface ResultListener {
        void onResult(int status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private JSONArray keys = new JSONArray();
    private ResultListener listener;
    private boolean scanning;

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLock(device.getName());
                }
            });
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finish(1);
        }
    };

    /** False when the phone has no Bluetooth. */
    public boolean isSupported() {
        return adapter != null;
    }

    /** keys: JSON array of {"DoorId","DoorName","Key"}. */
    public void setKeys(String json) throws JSONException {
        keys = new JSONArray(json);
    }

    public void scan(ResultListener resultListener) {
        stop();
        listener = resultListener;
        if (adapter == null || !adapter.isEnabled()) {
            finish(2);
            return;
        }
        scanning = true;
        adapter.startLeScan(scanCallback);
        handler.postDelayed(timeout, SCAN_MS);
    }

    public void stop() {
        handler.removeCallbacks(timeout);
        if (scanning) {
            scanning = false;
            adapter.stopLeScan(scanCallback);
        }
    }

    private void onLock(String doorId) {
        if (!scanning || doorId == null) {
            return;
        }
        for (int i = 0; i < keys.length(); i++) {
            JSONObject key = keys.optJSONObject(i);
            if (key != null && doorId.equals(key.optString("DoorId"))) {
                finish(key.optString("Key").isEmpty() ? 3 : 0);
                return;
            }
        }
    }

    private void finish(int status) {
        stop();
        if (listener != null) {
            listener.onResult(status);
        }
    }
}
