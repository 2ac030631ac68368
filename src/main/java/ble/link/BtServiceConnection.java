/*
 * Publishes the bound BtSmartService into the manager's service field and initializes it once
 * connected; the field is cleared again on disconnect, which the manager's null checks and its
 * rebinding in open depend on.
 */
package ble.link;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.leelen.access.btsmart.BtSmartBinder;

final class BtServiceConnection implements ServiceConnection
{
	final BleLinkManager manager;
	
	BtServiceConnection(BleLinkManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		manager.service = ((BtSmartBinder) binder).getService();
		Log.i(manager.TAG, "BtSmartService connected!");
		if (manager.service != null) {
			manager.service.initialize();
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		manager.service = null;
	}
}
