package exception;

/**
 * The gatt refused to start the operation.
 */
public class PlainError extends BleException {

    public PlainError() {
        super("Operation could not be started!");
    }
}
