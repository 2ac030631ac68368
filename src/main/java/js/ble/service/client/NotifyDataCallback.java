/*
 * Keeps only notifications whose action equals ACTION_DATA_NOTIFY, replaces a null payload with an
 * empty array, and passes it to the service. KeyStore.checkType on the application context chooses
 * between handleNewOpenResponse and handleNotify.
 */
package js.ble.service.client;

import callback.NotifyData;
import callback.NotifyListener;
import util.BleLog;
import util.KeyStore;
import util.StringUtil;

class NotifyDataCallback implements NotifyListener {

    final BluetoothLeService service;

    NotifyDataCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onNotify(NotifyData notifyData) {
        //只处理硬件发来的notify
        if (StringUtil.isEqual(
                notifyData.getAction(),
                EventNames.ACTION_DATA_NOTIFY)) {

            byte[] notifyArr = notifyData.getData();
            // The handlers never receive null; a missing payload reaches them as length 0.
            notifyArr = notifyArr == null ? new byte[]{} : notifyArr;
            BleLog.info("Ble", "连接时间 --> 设备返回的随机数 最外层  notifyArr.length = " + notifyArr.length);
            service.logDebug("连接时间 --> 设备返回的随机数 最外层  notifyArr.length = " + notifyArr.length);

            if (KeyStore.checkType(service.application)) {
                service.handleNewOpenResponse(notifyArr);
            } else {
                service.handleNotify(notifyArr);
            }
        }
    }
}
