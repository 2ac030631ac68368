package ble.link;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.AccessRequest;
import model.ConnectTarget;

/**
 * bleHandler: ends an open attempt. what 0 opened (obj the request), 1 refused (obj the request),
 * 2 connection dropped, 3 no single door to connect to (obj the doors in range, or null when
 * nothing was seen).
 */
final class ConnectThread extends Handler
{
	final BleLinkManager manager;

	ConnectThread(BleLinkManager manager, Looper looper)
	{
		super(looper);
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		removeCallbacks(manager.openTimeoutTask);
		boolean wasOpening = manager.opening;
		manager.opening = false;
		manager.connecting = false;
		if (!wasOpening || BleLinkManager.callback == null) {
			return;
		}
		List<ConnectTarget> target = new ArrayList<ConnectTarget>();
		if (msg.obj instanceof AccessRequest && ((AccessRequest) msg.obj).getTarget() != null) {
			target.add(((AccessRequest) msg.obj).getTarget());
		}
		switch (msg.what) {
			case 0:
				BleLinkManager.callback.onSuccess(target);
				break;
			case 1:
				BleLinkManager.callback.onError(target, "10006");
				break;
			case 2:
				BleLinkManager.callback.onError(target, "10008");
				break;
			case 3:
				@SuppressWarnings("unchecked")
				List<ConnectTarget> found = msg.obj == null ? Collections.<ConnectTarget>emptyList() : (List<ConnectTarget>) msg.obj;
				BleLinkManager.callback.onError(found, found.isEmpty() ? "10002" : "10003");
				break;
			default:
				break;
		}
	}
}
