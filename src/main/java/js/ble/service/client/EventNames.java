/*
 * Shared string constants. The first group names the messages that EventDispatchRunnable compares
 * case-insensitively, plus the notify action that NotifyDataCallback filters on. The last five are
 * storage keys that the dispatch code does not read.
 */
package js.ble.service.client;

public interface EventNames {

    String OPEN_DOOR_SUCCESS = "open_door_successfully";
    String OPEN_DOOR_FAIL = "open_door_fail";
    String OPEN_DOOR_TIMEOUT = "open_door_over_time";//超时断开

    String EVENT_START_SCAN = "Event_post_from_BluetoothDataCenter_Start_Blue_Scan";
    String ACTION_DATA_NOTIFY = "ACTION_DATA_NOTIFY_BLUETOOTH";//硬件发送过来的notify
    String EVENT_NO_MAC_ADDRESS = "EVENT_DEVICE_NO_MAC_ADDRESS";//没有获取到蓝牙设备的MAC地址(异常)
    String EVENT_SHAKE_CARD_EXCEPTION = "Event_BluetoothLeService_Shake_and_card_Exception";

    String SECRET_KEY = "SECRTE_KEY";
    String DOOR_DEVICE_MAC = "DoorDeviceBlueToothMAC";
    String DYNAMIC_KEY = "DYNAMIC_KEY";
    String PHYSICAL_NO = "PHYSICAL_NO";
    String OPERATE_MODE = "OPERATE_MODE";


}
