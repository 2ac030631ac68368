package js.ble.service.client;

/**以下为回调 code 的返回值 */
public interface ResultCodes {

        /** 开门成功
         * */
        public static final int CODE_OPEN_SUCCESS = 1000;

        /** 开门失败
         * */
        public static final int CODE_OPEN_FAIL = 1001;

        /** 没有权限
         * */
        public static final int CODE_NO_PERMISSION = 1002;
        /**超出范围
         */
        public static final int CODE_OUT_OF_RANGE = 1003;

        /**蓝牙设备未开启
         * */
        public static final int CODE_BLUETOOTH_DISABLED = 2000;

        /** 蓝牙版本不够
         * */
        public static final int CODE_BLUETOOTH_VERSION_LOW = 2001;

        /**
         * 门已经开了
         */
        public static final int CODE_ALREADY_OPEN = 2002;


}
