/*
 * Stand-in for the ViseBle library's scanned-device model (com.vise.baseble.model.BluetoothLeDevice),
 * which is not served. It keeps the device and signal strength of one LE advertisement.
 */
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;

public class BluetoothLeDevice {

    private final BluetoothDevice device;
    private final int rssi;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The device's MAC address, "AA:BB:CC:DD:EE:FF". */
    public String getAddress() {
        return device.getAddress();
    }

    /** The advertised name, or null. */
    public String getName() {
        return device.getName();
    }

    /** Signal strength of the advertisement, in dBm. */
    public int getRssi() {
        return rssi;
    }
}
