/*
 * Runnable that fails one callback with a fixed message error about an unreadable characteristic,
 * then has the manager finish that same callback.
 */
package ble.gatt;

class CharacteristicNotReadableTask implements Runnable {

    final BleManager manager;
    final callback.ResultCallback callback;

    CharacteristicNotReadableTask(BleManager manager, callback.ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure(new exception.MessageError("Characteristic [is not] readable!"));
        manager.finish(callback);
    }
}
