/*
 * Forwards each service message to the connection owner's postEvent, which reposts it on the main
 * thread.
 */
package js.ble.service.client;

class MessageForwarder implements MessageCallback {

    final BleServiceConnection connection;

    MessageForwarder(BleServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onMessage(String msg) {
        connection.owner.postEvent(msg);
    }
}
