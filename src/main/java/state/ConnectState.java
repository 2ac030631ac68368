package state;

/**
 * Link state of ble.gatt.BleManager.
 */
public enum ConnectState {
    CONNECT_PROCESS,
    CONNECT_SUCCESS,
    CONNECT_FAILURE,
    DISCONNECT
}
