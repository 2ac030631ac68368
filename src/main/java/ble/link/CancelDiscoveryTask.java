/*
 * Cancels classic discovery on the UI thread if it is running, reaching the adapter through the
 * open timeout task's manager.
 */
package ble.link;

final class CancelDiscoveryTask implements Runnable
{
	final OpenTimeoutTask owner;
	
	CancelDiscoveryTask(OpenTimeoutTask task)
	{
		this.owner = task;
	}

	@Override
	public final void run()
	{
	  if (this.owner.manager.bluetoothAdapter.isDiscovering())
	  {
	    this.owner.manager.bluetoothAdapter.cancelDiscovery();
	  }
	}
}
