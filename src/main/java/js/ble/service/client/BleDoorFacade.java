/*
 * Static entry points that forward each call to the BleDoorClientImpl singleton, so every caller
 * shares one client, one listener and one bound activity. The call order documented on
 * BleDoorClient still applies.
 */
package js.ble.service.client;

import android.app.Activity;

public class BleDoorFacade {

    public static void openDoor() {
        BleDoorClientImpl.getInstance().openDoor();
    }

    public static void setScanTimeout(int timeout) {
        BleDoorClientImpl.getInstance().setScanTimeout(timeout);
    }

    public static void initialize(int type, String arg1, String arg2) {
        BleDoorClientImpl.getInstance().initialize(type, arg1, arg2);
    }

    public static void bindActivity(Activity activity) {
        BleDoorClientImpl.getInstance().bindActivity(activity);
    }

    public static void setListener(StatusListener listener) {
        BleDoorClientImpl.getInstance().setListener(listener);
    }

    public static void release() {
        BleDoorClientImpl.getInstance().release();
    }
}
