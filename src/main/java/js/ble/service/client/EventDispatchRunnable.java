/*
 * Turns one service message into a listener result on the main thread. Success and every failure
 * string report to the listener and mark the attempt finished, and the start-scan event runs a
 * fresh openDoor.
 */
package js.ble.service.client;

import util.BleLog;

class EventDispatchRunnable implements Runnable {

    final BleDoorClientImpl owner;
    final String msg;
    EventDispatchRunnable(BleDoorClientImpl owner, String msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run() {
        BleLog.info("Ble", " 回调service的 蓝牙开门结果----onEventMainThread--> " + msg);
        if (msg.equalsIgnoreCase(EventNames.OPEN_DOOR_SUCCESS)) {
            owner.notifyResult(ResultCodes.CODE_OPEN_SUCCESS);
            owner.setFinished(true);
        } else if (msg.equalsIgnoreCase(EventNames.OPEN_DOOR_TIMEOUT)) {
            // A timeout that arrives after a result was already delivered is not reported again,
            // but finished is still set.
            if (!owner.finished) {
                owner.notifyResult(ResultCodes.CODE_OPEN_FAIL);
            }
            owner.setFinished(true);
        } else if (msg.equalsIgnoreCase(EventNames.OPEN_DOOR_FAIL) ||
                msg.equalsIgnoreCase(EventNames.EVENT_NO_MAC_ADDRESS) ||
                msg.equalsIgnoreCase(EventNames.EVENT_SHAKE_CARD_EXCEPTION)) {
            owner.notifyResult(ResultCodes.CODE_OPEN_FAIL);
            owner.setFinished(true);
        } else if (msg.equalsIgnoreCase(EventNames.EVENT_START_SCAN)) {
            // Starts the whole openDoor flow again, including releasing the current connection.
            owner.openDoor();
        }
    }
}
