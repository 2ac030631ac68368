/*
 * Adds each device found by classic discovery with an rssi of at least -90 to the manager's scan
 * results, once per address.
 */
package ble.link;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import model.ScanResult;

/**
 * Classic discovery, the fallback when the LE scan saw nothing: each found device is added to the
 * scan results, as the LE scan does.
 */
final class DiscoveryReceiver extends BroadcastReceiver
{
	final BleLinkManager manager;

	DiscoveryReceiver(BleLinkManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (!BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
			return;
		}
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		// A missing rssi becomes Short.MIN_VALUE and so fails the -90 check.
		short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
		// seenAddresses keeps a device already listed from being added again.
		if (device != null && rssi >= -90 && !manager.seenAddresses.contains(device.getAddress())) {
			ScanResult scanResult = new ScanResult();
			// A device without a name gets an empty name.
			scanResult.name = (device.getName() == null ? "" : device.getName());
			scanResult.address = device.getAddress();
			scanResult.setRssi(rssi);
			Log.v(manager.TAG, "discovery scanResult.name:" + scanResult.name + " scanResult.address:" + scanResult.address);
			manager.scanResults.add(scanResult);
			// Recorded after adding, so later broadcasts for this address are skipped.
			manager.seenAddresses.add(device.getAddress());
		}
	}
}
