/*
 * A watchdog thread that wakes every 800 ms while running. Once more than 12 wakes have passed and
 * the service is not reconnecting, it sends message 2 to the service handler and stops itself.
 */
package js.ble.service.client;

import android.os.SystemClock;

class ConnectThread extends Thread {

    private volatile boolean running = true;
    final BluetoothLeService service;
    private int count = 0;

    ConnectThread(BluetoothLeService service) {
        this.service = service;
    }

    protected void setRunning(boolean running) {
        this.running = running;
    }

    protected boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        super.run();
        while (running) {
            SystemClock.sleep(800);
            count++;
            //连接时间超过 12 * 800ms
            if (running && count > 12 && !service.reconnecting) {
                service.handler.sendEmptyMessage(2);
                running = false;
                break;
            }
        }
    }
}
