/*
 * Outcome of an open attempt. byQrcode comes back as it was passed to openDoor, and msg carries a
 * BleCallback error code.
 */
package doorlistener;

import java.util.List;

import model.ConnectTarget;

/**
 * Result of DoorPasswordHelper.openDoor.
 */
public interface DoorOpenListener {

    void onOpenSuccess(boolean byQrcode, List<ConnectTarget> permits);

    void onOpenFailure(boolean byQrcode, String msg);
}
