/*
 * Runnable that reports a null descriptor: it fails the given callback with a fixed message error,
 * then has the manager finish that callback.
 */
package ble.gatt;

class DescriptorNullTask implements Runnable {

    final BleManager manager;
    final callback.ResultCallback callback;

    DescriptorNullTask(BleManager manager, callback.ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailure(new exception.MessageError("this descriptor is null!"));
        manager.finish(callback);
    }
}
