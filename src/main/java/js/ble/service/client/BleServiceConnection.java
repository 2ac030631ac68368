/*
 * Stores the bound BluetoothLeService in the client and gives it a MessageForwarder, so that
 * messages from the service reach the client's postEvent.
 */
package js.ble.service.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import util.BleLog;

class BleServiceConnection implements ServiceConnection {

    final BleDoorClientImpl owner;

    BleServiceConnection(BleDoorClientImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BleLog.info("Ble", "onServiceConnected  BluetoothLeService = " + service.toString());
        owner.logDebug("onServiceConnected  BluetoothLeService = " + service.toString());
        // The cast requires the in-process binder type LocalBinder; service calls made before this
        // point find owner.service null.
        owner.service = ((LocalBinder) service).getService();
        owner.service.setCallback(new MessageForwarder(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
