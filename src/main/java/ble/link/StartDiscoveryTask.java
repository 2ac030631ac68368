/*
 * Starts classic discovery on the UI thread unless it is already running, for calls made off the
 * main thread.
 */
package ble.link;

final class StartDiscoveryTask implements Runnable
{
	final BleLinkManager manager;

	StartDiscoveryTask(BleLinkManager manager)
	{
		this.manager = manager;
	}
	
	@Override
	public final void run()
	{
		if (!manager.bluetoothAdapter.isDiscovering()) {
			manager.bluetoothAdapter.startDiscovery();
		}
	}
}
