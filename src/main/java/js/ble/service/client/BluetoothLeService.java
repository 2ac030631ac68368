/*
 * Opens a door over Bluetooth LE as an Android service: startConnect links to a device, the device
 * notifies a random challenge, and the service writes an answer built from keys read through
 * KeyStore. handleNotify answers the older exchange with an encrypted packet plus card number,
 * while handleNewOpenResponse answers the newer one with a checksum over dynamic key and
 * challenge. Both pass the device's result byte to handleOpenResult, which reports to the
 * MessageCallback, and then call resetConnection. onStartCommand must run first, since it sets
 * application and the BleManager listener.
 */
package js.ble.service.client;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import callback.ConnectCallback;
import callback.ResultCallback;
import ble.gatt.BleManager;
import com.jieshun.encrypt.Encryption;
import com.vise.baseble.model.BluetoothLeDevice;

import util.BleLog;
import util.Checksum;
import util.CryptoUtil;
import util.IBeacon;
import util.KeyStore;
import util.StringUtil;

import java.nio.ByteBuffer;
import java.util.Timer;

public class BluetoothLeService  extends Service{
    private final static String TAG = "Ble";
    private BluetoothLeDevice device;
    private static BluetoothManager bluetoothManager;
    private static BluetoothAdapter bluetoothAdapter;
    /**
     * Returned from every onBind call; it is constructed with a reference to this service.
     */
    private LocalBinder binder = new LocalBinder(BluetoothLeService.this);
    /**
     * Target of every write; while it is null, both exchanges still build their packet but send
     * nothing.
     */
    BluetoothGattCharacteristic writeCharacteristic;
    protected int struccfaultInt;
    private int errorCount = 0;
    private final static int MSG_OPEN_TIMEOUT = 3;//开门超时消息
    private final static int OPEN_TIMEOUT_MS = 10*1000;//10秒
    /**
     * Delay after a successful open before ResetFlagRunnable runs on the handler.
     */
    private int openDoorDelayMs = 4*1000;//4秒
    private byte[] lastRandom;
    private Timer timer;
    private int counter;
    byte[] dataBytes = null;

    /**
     * Receives MSG_OPEN_TIMEOUT; startOpenTimeout, handleOpenResult, setIdle(true) and onDestroy
     * all schedule or clear it on this one instance, and markOpenSuccess posts its delayed reset
     * here.
     */
    Handler handler=new ServiceHandler(this);
    private ConnectThread connectThread;

    void logDebug(String msg) {
        Log.v(TAG, "------------"+msg+"--------------");
    }

    /**
     * Sorts a notification of the older exchange by length: four or more bytes are a challenge
     * whose first four bytes get answered, exactly one byte is the final result, and null or two
     * or three bytes are ignored. For the result, 1 means success, 0 failure and any other value a
     * timeout message, and the link is reset after each result.
     */
    void handleNotify(byte[] notifyArr){
        BleLog.debug(TAG, "老开门方式 ---- 按卡 ===============");
        if(null!=notifyArr&&notifyArr.length>=4){
            byte[] randomByteArr = new byte[4];
            for(int i=0;i<4;i++){
                randomByteArr[i] = notifyArr[i];
            }
            // Reads through application, so onStartCommand must have set it before any
            // notification arrives.
            String dynamicKey = KeyStore.getOldDynamicKey(application);
            String physicalNo = KeyStore.getPhysicalNo(application);
            logDebug("连接上开始发数据:  PHYSICAL_NO="+ physicalNo +" ; notifyArr.length="+notifyArr.length);
            BleLog.debug(TAG, "连接上开始发数据:  PHYSICAL_NO="+ physicalNo +" ; notifyArr.length="+notifyArr.length);
            // physicalNo becomes the card number and the old dynamic key seeds the encryption key.
            sendLegacyOpen(randomByteArr, physicalNo, dynamicKey);
        }else if(null!=notifyArr&&notifyArr.length==1) {
            if (1 == notifyArr[0]) {
                logDebug("返回1 --> 开门成功");
                handleOpenResult("open_door_successfully");
            }else if(notifyArr[0] == 0){
                logDebug("返回0 --> 开门失败");
                handleOpenResult("open_door_fail");
            }else{
                logDebug("没有返回1  也没有返回0  --> 开门失败");
                handleOpenResult("open_door_over_time");
            }
            resetConnection();
        }
    }
    /**
     * Joined with the four challenge bytes to form the block encrypted in the older exchange.
     */
    private byte[] openPrefix = new byte[]{CryptoUtil.hexToByte("B4"), 1, (byte) 0, (byte) 0};
    /**
     * Placed ahead of the checksum bytes in the newer exchange's reply.
     */
    private byte[] secondPrefix = new byte[]{CryptoUtil.hexToByte("A5"),(byte)0,CryptoUtil.hexToByte("D1"),(byte) 0};
    private long startTime;

    /**
     * Builds and writes the older exchange's packet: a ten-byte card number, then the
     * challenge-plus-openPrefix block encrypted with a key taken from dynamicPollKey, then the
     * iBeacon bytes.
     */
    private void sendLegacyOpen(byte[] randomArr, String fixedPollKey, String dynamicPollKey){
        logDebug("老的开门方式 ---------- ");
        final byte[] data0 = CryptoUtil.concat(randomArr,openPrefix);
        // 由动态密钥的后8位十六进制字符按倒序生成8字节密钥，前后两半相同
        byte[] key = new byte[8];
        // off skips all but the last eight characters. With key text 0123456789ABCDEF, off is 8
        // and the loop fills key[0..3] with 0xEF, 0xCD, 0xAB, 0x89 and copies them to key[4..7]. A
        // six-character key fails the first length check, so key[0] and key[4] stay 0; non-hex
        // characters make parseInt throw.
        int off = Math.max(0, dynamicPollKey.length()-8);
        for(int i =0;i<key.length/2;i++){
            if(dynamicPollKey.length()>=(8-i*2)){
                key[i] = (byte) Integer.parseInt(dynamicPollKey.substring(off+8-i*2-2,off+8-i*2),16);
                key[i+4] = key[i];
            }
        }
        final byte[] encryptArr = Encryption.a().doEncrypt(data0, key);
        // mIbeacon is always a new IBeacon built from null and 0; its toBytes() output ends the
        // packet.
        final IBeacon mIbeacon = 0!=0?null:new IBeacon(null,0);
        logDebug("encryptArr="+encryptArr+", mIbeacon="+mIbeacon);
        BleLog.debug(TAG, "encryptArr="+encryptArr+", mIbeacon="+mIbeacon);
        // If encryption returns null, nothing is written.
        if(encryptArr!=null&&mIbeacon!=null) {
            byte[] cardNoByteArr = new byte[10];
            logDebug("原始卡号: "+fixedPollKey);
            BleLog.debug(TAG, "原始卡号: "+fixedPollKey);
            // The card number is read as hex pairs from the right into a ten-byte field: 12345 is
            // padded to 012345, giving cardNoByteArr[9]=0x45, [8]=0x23, [7]=0x01 and zeros before;
            // beyond twenty characters only the last twenty count.
            StringBuffer sb = new StringBuffer(fixedPollKey);
            if(sb.length()%2!=0){
                sb.insert(0, "0");
            }
            for(int i=0;i<cardNoByteArr.length;i++){
                int tag  = sb.length()-i*2;
                // Stops once fewer than two characters remain, leaving the leading bytes zero.
                if((tag-2)<0){
                    break;
                }
                cardNoByteArr[cardNoByteArr.length-(i+1)] = (byte) Integer.parseInt(sb.substring(tag-2,tag),16);
                logDebug("组装卡号 原始: "+sb.substring(tag-2,tag)+"  在 : "+(cardNoByteArr.length-(i+1))+"插入,  换算16位后: "+cardNoByteArr[cardNoByteArr.length-(i+1)]);
                BleLog.debug(TAG, "组装卡号 原始: "+sb.substring(tag-2,tag)+"  在 : "+(cardNoByteArr.length-(i+1))+"插入,  换算16位后: "+cardNoByteArr[cardNoByteArr.length-(i+1)]);
            }
            byte[] finalArr = CryptoUtil.concatAll(cardNoByteArr,encryptArr,mIbeacon.toBytes());
            if(writeCharacteristic!=null) {
                logDebug("发送随机数、密钥、卡号");
                BleLog.debug(TAG, "发送随机数、密钥、卡号");
                BleManager.getInstance().write(writeCharacteristic, finalArr, gattCallback);
            }
        }
    }

    /**
     * Settles one open attempt: it cancels the pending timeout, and only while not idle reports
     * msg to the callback and records openSuccess, with success also starting the delayed reset.
     * It always ends idle, so any later result is dropped until idle is set false again.
     */
    void handleOpenResult(String msg) {
        handler.removeMessages(MSG_OPEN_TIMEOUT);
        if (!idle) {
            if (callback != null) {
                callback.onMessage(msg);
            }
            openSuccess = false;
            if(StringUtil.isEqual(msg,"open_door_successfully")){
                openSuccess = true;
                markOpenSuccess();
            }
        }
        setIdle(true);
    }

    /**
     * Writes secondData unchanged with gattCallback; the loop only builds a log string, and
     * nothing is sent while the characteristic is null.
     */
    void resendPastData(byte[] secondData){
        logDebug("新的开门方式 ---------- ");
        String logStr = "";
        for(int i=0;i<secondData.length;i++){
            logStr += " , "+secondData[i];
        }
        logDebug("发送过去的数据："+logStr);
        if(writeCharacteristic!=null) {
            BleManager.getInstance().write(writeCharacteristic, secondData, gattCallback);
        }
    }

    /**
     * Sorts a notification of the newer exchange: seven or more bytes are a challenge, exactly
     * four bytes carry the result in their last byte, and null or other lengths are ignored.
     * Result 1 is success, 0 failure and anything else a timeout, and the link is reset after each
     * result.
     */
    final void handleNewOpenResponse(byte[] notifyArr){
        BleLog.debug(TAG, "新开门方式 ---- 按人员===============");
        if(null!=notifyArr&&notifyArr.length>=7){
            BleLog.debug(TAG, "连接时间 --> 返回7位随机数为 notifyArr[0]="+notifyArr[0]+" ; notifyArr[1]="+notifyArr[1]+" ; notifyArr[2]="+notifyArr[2] );
            BleLog.debug(TAG, "连接时间 --> 返回7位随机数为 notifyArr[3]="+notifyArr[3]+" notifyArr[4]="+notifyArr[4]+" ; notifyArr[5]="+notifyArr[5]+" ; notifyArr[6]="+notifyArr[6]);
            logDebug("设备返回的7位随机数为： "+notifyArr[0]+" , "+notifyArr[1]+" , " +notifyArr[2]+" , " +notifyArr[3]+" , " +notifyArr[4]+" , " +notifyArr[5]+" , " +notifyArr[6]);

            // Only the last four bytes serve as the challenge; for a seven-byte notification those
            // are indexes 3 to 6.
            byte[] notifyBytes = new byte[4];
            notifyBytes[0] = notifyArr[notifyArr.length-4];
            notifyBytes[1] = notifyArr[notifyArr.length-3];
            notifyBytes[2] = notifyArr[notifyArr.length-2];
            notifyBytes[3] = notifyArr[notifyArr.length-1];
            logDebug("设备返回的数据中取后4位随机数为： "+notifyBytes[0]+" , "+notifyBytes[1]+" , " +notifyBytes[2]+" , " +notifyBytes[3]);
            String dynamicKey = KeyStore.getDynamicKey(application);

            // getBytes() uses the platform default charset, so the key text's characters, not
            // hex-decoded values, go into the checksum input ahead of the challenge.
            byte[] dynamicKeyByteArr = dynamicKey.getBytes();
            byte[] byteUnion = CryptoUtil.concat(dynamicKeyByteArr,notifyBytes);

            byte[] resultArr = Checksum.calculate(byteUnion);

            String need4BytesArrStr = "";
            for(int i = 0; i<resultArr.length; i++){
                need4BytesArrStr += " , "+resultArr[i];
            }
            logDebug(Checksum.getInputInfo());
            logDebug(Checksum.getDigestInfo());
            logDebug(Checksum.getResultInfo());
            logDebug(Checksum.getTraceInfo());
            logDebug("秘钥+随机数组,加密后取的4位字节数组："+need4BytesArrStr);
            BleLog.debug(TAG, "秘钥+随机数组,加密后取的4位字节数组："+need4BytesArrStr);

            // The logging below reads secondData[0..7], so Checksum.calculate must return at least
            // four bytes after the four-byte prefix or the index throws.
            final byte[] secondData = CryptoUtil.concat(secondPrefix,resultArr);

            BleLog.debug(TAG, "数据拼接:"+secondData[0]+" , "+secondData[1]+" , " +secondData[2]+" , " +secondData[3]+" , " +secondData[4]+" , " +secondData[5]+" , " +secondData[6]+" , " +secondData[7]);
            logDebug("数据拼接:"+secondData[0]+" , "+secondData[1]+" , " +secondData[2]+" , " +secondData[3]+" , " +secondData[4]+" , " +secondData[5]+" , " +secondData[6]+" , " +secondData[7]);
            resendPastData(secondData);
        }else if(null!=notifyArr&&notifyArr.length==4){
            BleLog.debug(TAG, "连接时间 --> 返回4位随机数的时间为 = "+(System.currentTimeMillis() - startTime)+" 随机数返回结果："+notifyArr[3]);
            BleLog.debug(TAG, "连接时间 --> 返回4位随机数为："+"notifyArr[0] ="+notifyArr[0] +" ,notifyArr[1] ="+notifyArr[1] +" ,notifyArr[2] ="+notifyArr[2] +" ,notifyArr[3] ="+notifyArr[3]);
            logDebug("连接时间 --> 返回4位随机数为："+"notifyArr[0] ="+notifyArr[0] +" ,notifyArr[1] ="+notifyArr[1] +" ,notifyArr[2] ="+notifyArr[2] +" ,notifyArr[3] ="+notifyArr[3]);
            // Index 3 is the last of the four bytes; elapsed times are measured from the value
            // given to setStartTime.
            if(1==notifyArr[3]){
                handleOpenResult("open_door_successfully");
                BleLog.debug(TAG, "连接时间 -->  1代表开门成功 时间："+(System.currentTimeMillis() - startTime));
                logDebug("连接时间 -->  1代表开门成功 时间："+(System.currentTimeMillis() - startTime));
                logDebug("BTDOOR:open door success");
            }else if(notifyArr[3] == 0){
                BleLog.debug(TAG, "连接时间 -->  0代表开门失败 时间："+(System.currentTimeMillis() - startTime));
                logDebug("连接时间 -->  0代表开门失败 时间："+(System.currentTimeMillis() - startTime));
                handleOpenResult("open_door_fail");
                BleLog.debug(TAG, "连接时间 --> sendEventBusMsg 33 ");
                logDebug("BTDOOR:open door fail");
            }else{
                BleLog.debug(TAG, "连接时间 --> 开门超时 = "+(System.currentTimeMillis() - startTime)+" 随机数返回结果："+notifyArr[3]);
                logDebug("连接时间 --> 开门超时 = "+(System.currentTimeMillis() - startTime)+" 随机数返回结果："+notifyArr[3]);
                handleOpenResult("open_door_over_time");
                BleLog.debug(TAG, "BTDOOR:open door over time ");
            }
            resetConnection();

            logDebug("开门完成，ble断开");
            BleLog.debug(TAG, "开门完成，ble断开");
        }
    }

    protected int sendIndex = 0;
    protected ByteBuffer receiveBuffer;
    protected int receivedLength;
    protected byte[] rawData;
    protected int packetCount = 0;
    protected int packetIndex;

    /**
     * Does nothing while BleManager reports a connection; otherwise starts a connect reporting to
     * scanCallback, replaces any running ConnectThread with a new one and counts the attempt in
     * connectAttempts.
     */
    final void connectDevice(){
        if (!BleManager.getInstance().isConnected()) {
            BleManager.getInstance().connect(device, false, scanCallback);
            stopConnectThread();
            connectThread = new ConnectThread(BluetoothLeService.this);
            connectThread.start();
            connectAttempts ++;
            BleLog.info(TAG, "start connect");
            logDebug("start connect");
        }
    }

    /**
     * Only a running thread is told to stop and dropped; a thread that exists but is not running
     * keeps its reference until connectDevice replaces it.
     */
    final void stopConnectThread(){
        if(connectThread != null && connectThread.isRunning()){
            connectThread.setRunning(false);
            connectThread = null;
            BleLog.debug(TAG, "关闭去连接的线程");
            logDebug("关闭去连接的线程");
        }
    }

    /**
     * Clearing first keeps at most one timeout pending, so calling this again restarts the
     * 10-second window instead of adding a second one.
     */
    protected void startOpenTimeout() {
        if (handler != null) {
            handler.removeMessages(MSG_OPEN_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_OPEN_TIMEOUT, OPEN_TIMEOUT_MS);
        }
    }

    /**
     * Base for the elapsed times logged in the newer exchange.
     */
    protected void setStartTime(long start) {
        startTime = start;
    }

    /**
     * Gets connection events from the BleManager.connect call in connectDevice.
     */
    private ConnectCallback scanCallback = new GattCallback(this);

    private static final int FLAG_CONNECTING = 1;
    private static final int FLAG_CONNECTED = 2;
    private boolean connecting = false;
    private boolean authorized = false;

    //连接回调
    final ResultCallback connectCallback = new NotifyCallback(this);

    /**
     * Passed with every write in both exchanges.
     */
    ResultCallback gattCallback = new WriteCallback(this);

    /**
     * Begins a fresh attempt for device: clears handshake state and retry counters, stops any
     * connect thread and disconnects first, because connectDevice skips connecting while
     * BleManager still reports a link.
     */
    public void startConnect(BluetoothLeDevice device){
        this.device = device;
        BleLog.info(TAG, "接收广播传递过来的数据 onReceive（）  开始连接...");
        logDebug("接收广播传递过来的数据 onReceive（）  开始连接...");
        resetFlags();
        connectAttempts=0;
        reconnecting = false;
        stopConnectThread();
        BleManager.getInstance().disconnect();
        connectDevice();
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    private MessageCallback callback;

    protected boolean ready = true;

    /**
     * Going idle cancels the pending open timeout; idle decides whether handleOpenResult reports a
     * result at all.
     */
    protected void setIdle(boolean idle) {
        if (idle) {
            handler.removeMessages(MSG_OPEN_TIMEOUT);
        }
        this.idle = idle;
    }

    private int retryIndex = 0;
    private int sequence = 0;
    private byte lastSeq = 0;
    private boolean waiting = false;
    private boolean idle = true;
    private byte lastOpCode;
    /**
     * Incremented by each connectDevice call and zeroed by startConnect and resetConnection.
     */
    int connectAttempts=0;

    boolean reconnecting = false;
    Application application;
    byte[] notifyBytes;
    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }
    @Override
    public void onDestroy() {
        // removeCallbacksAndMessages(null) clears every pending timeout and any delayed
        // ResetFlagRunnable, so none runs after the service is gone; the listener set in
        // onStartCommand is detached too.
        stopConnectThread();
        handler.removeCallbacksAndMessages(null);
        BleManager.getInstance().setListener(null);
        super.onDestroy();
    }
    /**
     * bluetoothManager is static, so it is looked up once through application and reused
     * afterwards, while the adapter is fetched again on every call; returns false if either is
     * null.
     */
    protected boolean initialize() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) application
                    .getSystemService(Context.BLUETOOTH_SERVICE);

            BleLog.debug(TAG, " initialize ======================== mBluetoothManager = "+bluetoothManager);
            if (bluetoothManager == null) {
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        BleLog.debug(TAG, " initialize ======================== mBluetoothManager = "+bluetoothManager);
        if (bluetoothAdapter == null) {
            return false;
        }
        return true;
    }
    /**
     * Full teardown after a result: clears state and counters, stops the connect thread and asks
     * BleManager to disconnect, close and release, in that order.
     */
    protected void resetConnection() {

        resetFlags();
        connectAttempts=0;
        reconnecting = false;
        stopConnectThread();
        BleManager.getInstance().disconnect();
        BleManager.getInstance().close();
        BleManager.getInstance().release();
    }

    /**
     * Clears per-connection handshake and packet state only; idle, openSuccess, the callback and
     * connectAttempts are left to the callers.
     */
    protected void resetFlags() {
        connecting = false;
        authorized = false;
        ready = true;
        retryIndex = 0;
        packetIndex = 0;
        rawData = null;
        sendIndex = 0;
        receivedLength = 0;
        lastRandom = null;
        lastOpCode = 0;
        errorCount = 0;
    }

    protected boolean isOpenSuccess() {
        return openSuccess;
    }

    boolean openSuccess = false;


    /**
     * Posts ResetFlagRunnable after openDoorDelayMs (4000 ms); nothing shown removes it except
     * onDestroy, so repeated successes queue one run each.
     */
    protected void markOpenSuccess() {
        openSuccess = true;
        handler.postDelayed(new ResetFlagRunnable(BluetoothLeService.this), openDoorDelayMs);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BleLog.info(TAG,"BluetoothLeService  onStartCommand()");
        application = getApplication();
        initialize();
        BleManager.getInstance().setListener(new NotifyDataCallback(BluetoothLeService.this));
        return START_REDELIVER_INTENT;
    }
}
