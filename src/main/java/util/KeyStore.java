package util;

import android.content.Context;
import android.content.SharedPreferences;

import js.ble.service.client.EventNames;

/**
 * The door client's keys, kept in shared preferences under the EventNames keys. Type "1" (person
 * mode) keeps the dynamic key and the allowed lock MACs, type "0" (card mode) the secret key and
 * the physical card number.
 */
public class KeyStore {

    private static final String PREFS = "js_ble_door";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveType(Context context, String type) {
        save(context, EventNames.OPERATE_MODE, type);
    }

    /** True in person mode (type "1"). */
    public static boolean checkType(Context context) {
        return "1".equals(get(context, EventNames.OPERATE_MODE));
    }

    /** Person mode: the dynamic key. */
    public static void saveArg1(Context context, String dynamicKey) {
        save(context, EventNames.DYNAMIC_KEY, dynamicKey);
    }

    /** Person mode: the MACs (without colons) of the locks this user may open. */
    public static void saveArg2(Context context, String macs) {
        save(context, EventNames.DOOR_DEVICE_MAC, macs);
    }

    /** Card mode: the secret key, in hex. */
    public static void saveAltArg1(Context context, String secretKey) {
        save(context, EventNames.SECRET_KEY, secretKey);
    }

    /** Card mode: the physical card number, in hex. */
    public static void saveAltArg2(Context context, String physicalNo) {
        save(context, EventNames.PHYSICAL_NO, physicalNo);
    }

    public static String getDynamicKey(Context context) {
        return get(context, EventNames.DYNAMIC_KEY);
    }

    public static String getMacCache(Context context) {
        return get(context, EventNames.DOOR_DEVICE_MAC);
    }

    public static String getOldDynamicKey(Context context) {
        return get(context, EventNames.SECRET_KEY);
    }

    public static String getPhysicalNo(Context context) {
        return get(context, EventNames.PHYSICAL_NO);
    }
}
