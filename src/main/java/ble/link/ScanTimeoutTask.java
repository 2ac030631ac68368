/*
 * Ends an LE scan after the scan period: it stops scanning first, then hands the collected results
 * to matching.
 */
package ble.link;

final class ScanTimeoutTask implements Runnable
{
	final BleLinkManager manager;
	
	ScanTimeoutTask(BleLinkManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public final void run()
	{
		manager.scanLeDevice(false);
		manager.onScanFinished();
	}
}
