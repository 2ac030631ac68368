package listener;

import java.util.List;

import model.ConnectTarget;

/**
 * Result of BleLinkManager.open, on the main thread. Error codes: 10001 Bluetooth off, 10002 no
 * door of the request in range, 10003 several doors in range (targets lists them, open one with
 * openDevice), 10004 timeout, 10005 bad request, 10006 the door refused, 10007 no BLE on this
 * Android version, 10008 the connection dropped.
 */
public interface BleCallback {

    void onSuccess(List<ConnectTarget> targets);

    void onError(List<ConnectTarget> targets, String errorCode);
}
