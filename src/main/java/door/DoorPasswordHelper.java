package door;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import ble.link.BleLinkManager;
import doorlistener.DoorOpenListener;
import listener.BleCallback;
import model.ConnectTarget;

/**
 * LiLin (Leelen) Bluetooth door opening: builds the open request from the room's call number and
 * door list and runs it through BleLinkManager.
 */
public class DoorPasswordHelper {

    private static BleLinkManager manager;

    /**
     * @param callNum  the room's call number, sent as the card number
     * @param doorList the names the room's door readers advertise
     * @param sec      how long the attempt may take, in seconds
     */
    public static void openDoor(Activity activity, String callNum, List<String> doorList, final boolean byQrcode, int sec,
                                final DoorOpenListener listener) {
        String json;
        try {
            JSONArray devices = new JSONArray();
            for (String door : doorList) {
                devices.put(new JSONObject().put("deviceName", door).put("deviceNo", door));
            }
            json = new JSONObject().put("useType", 1).put("cardNo", callNum).put("deviceList", devices).toString();
        } catch (JSONException e) {
            listener.onOpenFailure(byQrcode, "10005");
            return;
        }
        manager = BleLinkManager.getInstance(activity, new BleCallback() {
            @Override
            public void onSuccess(List<ConnectTarget> targets) {
                listener.onOpenSuccess(byQrcode, targets);
            }

            @Override
            public void onError(List<ConnectTarget> targets, String errorCode) {
                listener.onOpenFailure(byQrcode, errorCode);
            }
        });
        manager.open(json, sec);
    }

    /**
     * Unbinds the Bluetooth service of the last openDoor, if there was one.
     */
    public static void release(Activity activity) {
        if (manager != null) {
            manager.close();
            manager = null;
        }
    }
}
