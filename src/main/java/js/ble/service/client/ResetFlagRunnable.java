/*
 * Clears the service's openSuccess flag, so that isServiceReady stops reporting the door as open.
 */
package js.ble.service.client;

class ResetFlagRunnable implements Runnable {

    final BluetoothLeService service;

    ResetFlagRunnable(BluetoothLeService service) {
        this.service = service;
    }

    public void run() {
        service.openSuccess = false;
    }
}
