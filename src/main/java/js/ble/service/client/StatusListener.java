package js.ble.service.client;

/**
 * Receives one ResultCodes value for each outcome reported by the client.
 */
public interface StatusListener {

    /**
     *
     * @param code 参考 ResultCodes
     */
    void onResult(int code);
}
