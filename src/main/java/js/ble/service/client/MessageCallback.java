/*
 * Receives string messages from the service; MessageForwarder implements it.
 */
package js.ble.service.client;

public interface MessageCallback {
    void onMessage(String msg);
}
