/*
 * Stand-in for the Miaodou door SDK (com.hzblzx.miaodou.sdk.MiaodouKeyAgent), which is not served.
 * It scans for locks through the phone's BluetoothAdapter (an LE scan of SCAN_MS) and plays the
 * locks it sees: a Miaodou lock advertises its lock id as its Bluetooth name. The first lock that
 * one of keyList's keys belongs to is reported through findAvaliableKey; openDoor then opens that
 * lock when the key's lock was seen in the scan and the key carries its pid and ksId.
 * Error codes (MDActionListener.onError(msg, err, key)): -2001 Bluetooth off, -2002 no keys,
 * -2003 no lock of the keys in range, -2004 the lock refused the key.
 */
package com.hzblzx.miaodou.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.hzblzx.miaodou.sdk.core.bluetooth.MDActionListener;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

public class MiaodouKeyAgent {

    public static final int SCAN_MS = 3000;
    public static final int MSG_SCAN = 1;
    public static final int MSG_OPEN = 2;

    /** The keys the next scan looks for. */
    public static List<MDVirtualKey> keyList = new ArrayList<>();

    private static Context context;
    private static MDActionListener listener;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> seenLocks = new HashSet<>();
    private static boolean scanning;

    private static final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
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

    private static final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
            if (listener != null) {
                listener.onError(MSG_SCAN, -2003, null);
            }
        }
    };

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void registerBluetooth(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Opening by shaking the phone: this stand-in opens only when asked, so there is nothing to switch. */
    public static void setNeedSensor(boolean need) {
    }

    public static void setMDActionListener(MDActionListener l) {
        listener = l;
    }

    public static MDVirtualKey makeVirtualKey(Context ctx, String userId, String pid, String ksId, String lockId) {
        return new MDVirtualKey(userId, pid, ksId, lockId);
    }

    public static void scanDevices() {
        if (listener == null || scanning) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            listener.onError(MSG_SCAN, -2001, null);
            return;
        }
        if (keyList == null || keyList.isEmpty()) {
            listener.onError(MSG_SCAN, -2002, null);
            return;
        }
        seenLocks.clear();
        scanning = true;
        listener.scaningDevices();
        adapter.startLeScan(scanCallback);
        handler.postDelayed(scanTimeout, SCAN_MS);
    }

    private static void onLock(String lockId) {
        if (!scanning || lockId == null) {
            return;
        }
        seenLocks.add(lockId);
        for (MDVirtualKey key : new ArrayList<>(keyList)) {
            if (lockId.equals(key.lockId)) {
                stopScan();
                if (listener != null) {
                    listener.findAvaliableKey(key);
                }
                return;
            }
        }
    }

    private static void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (scanning) {
            scanning = false;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.stopLeScan(scanCallback);
            }
        }
    }

    public static void openDoor(MDVirtualKey key) {
        if (listener == null || key == null) {
            return;
        }
        if (!seenLocks.contains(key.lockId)) {
            listener.onError(MSG_OPEN, -2003, key);
        } else if (isEmpty(key.pid) || isEmpty(key.ksId)) {
            listener.onError(MSG_OPEN, -2004, key);
        } else {
            listener.onComplete(MSG_OPEN, key);
        }
    }

    public static void unregisterMiaodouAgent() {
        stopScan();
        listener = null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
