package exception;

/**
 * What ble.gatt.MessageHandler fails a callback with when the operation's timeout message fires
 * before the gatt answered.
 */
public class Success extends BleException {

    public Success() {
        super("Timeout Exception Occurred!");
    }
}
