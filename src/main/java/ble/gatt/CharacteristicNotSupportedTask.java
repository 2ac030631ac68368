/*
 * Runnable that fails one callback with a fixed message error about an unsupported read, then
 * passes that same callback to the manager's finish step.
 */
package ble.gatt;

class CharacteristicNotSupportedTask implements Runnable {

    final BleManager manager;
    final callback.ResultCallback callback;

    CharacteristicNotSupportedTask(BleManager manager, callback.ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure(new exception.MessageError("Characteristic [not supports] readable!"));
        manager.finish(callback);
    }
}
