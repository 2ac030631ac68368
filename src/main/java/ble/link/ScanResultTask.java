/*
 * Applies the scan listener's filter on the UI thread for a callback that arrived on another
 * thread, using the scan record, RSSI and device captured at construction.
 */
package ble.link;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.List;
import java.util.UUID;

import model.ScanResult;

final class ScanResultTask implements Runnable
{
	final LeScanListener outer;
	final byte[] bytes;
	final int rssi;
	final BluetoothDevice device;

	ScanResultTask(LeScanListener listener, byte[] scanRecord, int rssi, BluetoothDevice device)
	{
		this.outer = listener;
		this.bytes = scanRecord;
		this.rssi = rssi;
		this.device = device;
	}

	@Override
	public final void run()
	{
		UUID[] serviceUuids = outer.manager.getServiceUuids();
		// A null or empty filter list accepts every device; otherwise any single advertised UUID
		// that matches is enough.
		boolean filterRst = serviceUuids == null || serviceUuids.length == 0;
		if (!filterRst) {
			List<UUID> uuids = outer.manager.parseServiceUuids(bytes);
			for (UUID uuid : serviceUuids) {
				if (uuids.contains(uuid)) {
					filterRst = true;
					break;
				}
			}
		}
		// -90 is the minimum accepted signal strength
		if (filterRst && rssi >= -90 && !outer.manager.seenAddresses.contains(device.getAddress())) {
			ScanResult scanResult = new ScanResult();
			scanResult.name = (device.getName() == null ? "" : device.getName());
			scanResult.address = device.getAddress();
			scanResult.setRssi(rssi);
			Log.v(outer.manager.TAG, "scanResult.name:" + scanResult.name + " scanResult.address:" + scanResult.address);
			outer.manager.scanResults.add(scanResult);
			outer.manager.seenAddresses.add(device.getAddress());
		}
	}
}
