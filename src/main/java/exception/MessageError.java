package exception;

/**
 * A failure described only by its message.
 */
public class MessageError extends BleException {

    public MessageError(String message) {
        super(message);
    }
}
