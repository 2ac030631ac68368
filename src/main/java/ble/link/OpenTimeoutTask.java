package ble.link;

/**
 * Posted on bleHandler when open starts: the door did not open in time. Stops the scan and the
 * discovery, drops a connection in progress and reports 10004.
 */
final class OpenTimeoutTask implements Runnable
{
	final BleLinkManager manager;

	OpenTimeoutTask(BleLinkManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		manager.scanLeDevice(false);
		manager.activity.runOnUiThread(new CancelDiscoveryTask(this));
		if (manager.connecting && manager.service != null) {
			manager.service.disconnect();
		}
		manager.connecting = false;
		manager.opening = false;
		if (BleLinkManager.callback != null) {
			BleLinkManager.callback.onError(null, "10004");
		}
	}
}
