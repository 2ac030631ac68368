package callback;

/**
 * Receives every characteristic notification, on the gatt callback thread.
 */
public interface NotifyListener {

    void onNotify(NotifyData notifyData);
}
