/*
 * Runs the manager's scan-result matching; it is posted one second after an LE scan finds nothing.
 */
package ble.link;

final class ConnectFoundTask implements Runnable
{
	final BleLinkManager manager;
	
	ConnectFoundTask(BleLinkManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public final void run()
	{
		manager.matchScanResults();
	}
}
