/*
 * Starts the LE scan on the UI thread with the manager's shared callback, for callers off the main
 * thread.
 */
package ble.link;

final class StartLeScanTask implements Runnable
{
	final BleLinkManager manager;
	
	StartLeScanTask(BleLinkManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
	  manager.bluetoothAdapter.startLeScan(manager.leScanCallback);
	}
}
