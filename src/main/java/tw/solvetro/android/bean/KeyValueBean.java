package tw.solvetro.android.bean;

/**
 * One option of a pick list: a key kept for the program and the value shown to the user.
 */
public class KeyValueBean {
    private String Key;
    private String Value;

    public KeyValueBean(String key, String value) {
        this.Key = key;
        this.Value = value;
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
