/*
 * Collects LE scan hits into the manager's result list. A device is kept only when its advertised
 * service UUIDs include one of the manager's filter UUIDs, or the filter is empty, when its signal
 * is strong enough, and when its address was not already seen in this scan. Callbacks that arrive
 * off the main thread are forwarded to ScanResultTask, which applies the same test on the UI
 * thread, so the list and the address set change only on the main thread.
 */
package ble.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.UUID;

import model.ScanResult;

final class LeScanListener implements BluetoothAdapter.LeScanCallback
{
	final BleLinkManager manager;
	
	LeScanListener(BleLinkManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
	{
		Log.v(manager.TAG, "device " + device.getType() + ", " + device.getName() + ", " + device.getAddress() + ", " + device.getUuids() + ", rssi " + rssi);
		if (Looper.myLooper() == Looper.getMainLooper()) {
			UUID[] serviceUuids = manager.getServiceUuids();
			boolean filterRst = serviceUuids == null || serviceUuids.length == 0;
			if (!filterRst) {
				List<UUID> uuids = manager.parseServiceUuids(scanRecord);
				for (UUID uuid : serviceUuids) {
					if (uuids.contains(uuid)) {
						filterRst = true;
						break;
					}
				}
			}
			// -90 is the minimum accepted signal strength
			if (filterRst && rssi >= -90 && !manager.seenAddresses.contains(device.getAddress())) {
				ScanResult scanResult = new ScanResult();
				// A missing name becomes an empty string, so name matching never sees null.
				scanResult.name = (device.getName() == null ? "" : device.getName());
				scanResult.address = device.getAddress();
				scanResult.setRssi(rssi);
				Log.v(manager.TAG, "mLeScanCallback scanResult.name:" + scanResult.name + " scanResult.address:" + scanResult.address);
				manager.scanResults.add(scanResult);
				manager.seenAddresses.add(device.getAddress());
			}
		} else {
			manager.activity.runOnUiThread(new ScanResultTask(this, scanRecord, rssi, device));
		}

	}
}
