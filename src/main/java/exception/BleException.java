package exception;

/**
 * Why a BLE operation failed, handed to ResultCallback.onFailure and ConnectCallback.onConnectFailure.
 */
public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + description;
    }
}
