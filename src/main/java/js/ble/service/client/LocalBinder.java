/*
 * The binder used for in-process binding; it lets BleServiceConnection reach the
 * BluetoothLeService instance directly.
 */
package js.ble.service.client;

import android.os.Binder;

public class LocalBinder extends Binder {
    final BluetoothLeService service;

    protected LocalBinder(BluetoothLeService service) {
        super();
        this.service = service;
    }

    /**
     * 获取service对象
     */
    protected BluetoothLeService getService() {
        return this.service;
    }
}
