package callback;

/**
 * One notification from the lock: the action name and the characteristic's bytes.
 */
public class NotifyData {

    private String action;
    private byte[] data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
