/*
 * Stops the LE scan on the UI thread, passing the same callback instance that was used to start
 * it.
 */
package ble.link;

final class StopLeScanTask implements Runnable
{
	final BleLinkManager manager;
	
	StopLeScanTask(BleLinkManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
	  manager.bluetoothAdapter.stopLeScan(manager.leScanCallback);
	}
}
