/*
 * Runnable that fails one callback with a new, argument-free exception.PlainError, then passes
 * that same callback to the manager's finish step.
 */
package ble.gatt;

class CompleteTask implements Runnable {

    final BleManager manager;
    final callback.ResultCallback callback;

    CompleteTask(BleManager manager, callback.ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure(new exception.PlainError());
        manager.finish(callback);
    }

}
