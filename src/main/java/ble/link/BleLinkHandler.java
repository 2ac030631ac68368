/*
 * Relays service messages to the link manager, acting only while the manager's bound service is
 * set. A message with what 3 carries a characteristic value in a Bundle under SERVUUID, CHARUUID
 * and CVALUE. A message with what 5 carries a failed request id, which is only logged; request id
 * 4 gets its own message.
 */
package ble.link;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

final class BleLinkHandler extends Handler
{
	final BleLinkManager manager;

	BleLinkHandler(BleLinkManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message message) {
		Log.v(manager.TAG, "BLELinkHandler msg.what = " + message.what);

		if (manager.service != null){
			switch (message.what){
				case 3:{
					Bundle notifyData = message.getData();
					UUID notifyServiceUuid = ((ParcelUuid) notifyData.getParcelable("SERVUUID")).getUuid();
					UUID notifyCharUuid = ((ParcelUuid)notifyData.getParcelable("CHARUUID")).getUuid();
					// compareTo returns 0 only for equal UUIDs, so values from any other service
					// or characteristic are dropped before reassembly.
					if (notifyServiceUuid.compareTo(BleLinkManager.SERVICE_UUID) == 0 && notifyCharUuid.compareTo(BleLinkManager.CHARACTERISTIC_UUID) == 0) {
						byte[] notifyValue = notifyData.getByteArray("CVALUE");
						Log.i(manager.TAG, "BLE NOTIFY DATA = " + Arrays.toString(notifyValue));
						manager.onDataReceived(notifyValue);
					}
					break;
				}

				case 5:{
					int failedCode = message.getData().getInt("CLIENTREQUESTID");
					Log.v(manager.TAG, "EXTRA_CLIENT_REQUEST_ID = " + failedCode);
					switch (failedCode){
						case 4:
							Log.w(manager.TAG, "Failed to register data notifiation: requestId = " + failedCode);
							break;

						default:
							Log.w(manager.TAG, "Failed to handle request with Id = " + failedCode);
					}
					break;
				}
				
				default:
					break;
			}
		}
	}
}
