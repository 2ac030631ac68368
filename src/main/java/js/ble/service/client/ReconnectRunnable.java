/*
 * Posted by GattCallback to call the service's connectDevice again after a short delay.
 */
package js.ble.service.client;

class ReconnectRunnable implements Runnable {

    final GattCallback owner;
    ReconnectRunnable(GattCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.service.connectDevice();
    }
}
