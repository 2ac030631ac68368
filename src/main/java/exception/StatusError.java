package exception;

/**
 * A gatt read, write or descriptor operation came back with a non-success status.
 */
public class StatusError extends BleException {

    public StatusError(int status) {
        super("Gatt status: " + status);
    }
}
