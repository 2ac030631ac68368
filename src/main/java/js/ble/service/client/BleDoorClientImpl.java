/*
 * Runs one door-opening attempt as a process-wide singleton. bindActivity starts and binds
 * BluetoothLeService and initialises BleManager. openDoor checks preconditions, then schedules a
 * BLE scan, and ScanCallback connects to a matching device through the service. Results come back
 * as strings through MessageForwarder and EventDispatchRunnable, which map them to ResultCodes for
 * the StatusListener. The finished flag, mirrored into the service's idle state by setFinished,
 * marks whether the current attempt has ended. bindActivity must run before initialize, openDoor
 * or release, because each of them reads the stored activity.
 */
package js.ble.service.client;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;

import com.vise.baseble.model.BluetoothLeDevice;

import ble.gatt.BleManager;
import scan.DeviceScanCallback;
import util.BleLog;
import util.KeyStore;
import util.StringUtil;

public class BleDoorClientImpl implements BleDoorClient {

    /**
     * Created lazily by getInstance; BleDoorFacade reaches the client only through it.
     */
    private static BleDoorClientImpl instance;
    private final String tag = "Ble";
    /**
     * Set asynchronously by BleServiceConnection once binding completes, so it is still null right
     * after bindActivity returns.
     */
    BluetoothLeService service; // 用于连接蓝牙和发送数据的服务
    Activity activity;
    /**
     * Refreshed from KeyStore.checkType on every openDoor; when it is true, ScanCallback connects
     * only to addresses found in the MAC cache.
     */
    boolean hasCache = false;
    private StatusListener listener;
    private Handler handler;
    private ServiceConnection serviceConnection = new BleServiceConnection(this);
    /**
     * Passed unchanged to BleManager on every startScan; the default is 5000.
     */
    private int scanTimeout = 5000;
    /**
     * Reset for every device the scan reports and set only when a device passes DeviceFilter;
     * onScanTimeout uses it to choose CODE_OPEN_FAIL over CODE_OUT_OF_RANGE.
     */
    boolean scanFound = false;
    /**
     * A single instance is reused so that stopScan cancels with the same object that startScan
     * registered.
     */
    private DeviceScanCallback scanCallback = new ScanCallback(this);
    //表示开关门是否结束(包括成功和不成功)
    boolean finished = false;

    private BleDoorClientImpl() {
    }

    /**
     * Creates the client on the first call; later calls return the same object, whichever activity
     * is bound.
     */
    public static BleDoorClientImpl getInstance() {
        if (instance == null) {
            synchronized (BleDoorClientImpl.class) {
                if (instance == null) {
                    instance = new BleDoorClientImpl();
                }
            }
        }
        return instance;
    }

    /**
     * If binding has not completed, the device is dropped and no result is reported for it.
     */
    void connectDevice(BluetoothLeDevice bluetoothLeDevice) {
        android.util.Log.e(tag, "开始连接 connectDevice（）发送连接广播...去连接的设备地址：" + bluetoothLeDevice.getAddress());
        logDebug("开始连接 发送连接广播...去连接的设备地址：" + bluetoothLeDevice.getAddress());
        if (service != null) {
            service.startConnect(bluetoothLeDevice);
        }
    }

    /**
     * Keeps the local flag and the service's idle state in step; EventDispatchRunnable reads
     * finished so that a timeout arriving after a result is not reported again.
     */
    void setFinished(boolean val) {
        finished = val;
        if (service != null) {
            service.setIdle(val);
        }
    }

    /**
     * With no listener set, the code is discarded.
     */
    void notifyResult(int code) {
        if (listener != null) {
            listener.onResult(code);
        }
    }

    void logDebug(String msg) {
        android.util.Log.v(tag, "------------" + msg + "--------------");
    }

    /**
     * 开启蓝牙服务
     */
    private void startAndBindService() {
        // Skipped when no activity is bound or the activity is finishing; service then stays null,
        // and the next openDoor tries the bind again.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, BluetoothLeService.class);
            // Because the service is started as well as bound, it keeps running after
            // unbindService until it is stopped.
            activity.startService(intent);// 启动服务
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE); // 绑定服务
        }
    }

    private void unbindService() {
        activity.unbindService(serviceConnection);
    }


    /**
     * Clears the previous attempt, then runs ScanRunnable 500 ms later on the handler created in
     * bindActivity; synchronized so that two concurrent calls cannot interleave their resets.
     */
    private synchronized void restartScan() {
        setFinished(false);
        releaseResources();
        handler.postDelayed(new ScanRunnable(this), 500);
    }

    final void startScan() {
        BleManager.getInstance().setScanTimeout(scanTimeout).startScan(scanCallback);
    }

    final void stopScan() {
        BleManager.getInstance().stopScan(scanCallback);
    }

    private boolean checkBluetoothVersion() {
        // Returns true below API level 18 (Android 4.3), where the platform has no BLE API;
        // Build.VERSION.SDK holds the API level as a string.
        if ((Integer.valueOf(Build.VERSION.SDK).intValue() < 18)) {
            BleLog.log(" 检查系统版本号，版本号低于4.3提示");
            return true;
        }
        return false;
    }

    final void onNoPermission() {
        stopScan();
        setFinished(true);
        notifyResult(ResultCodes.CODE_NO_PERMISSION);
        BleLog.log("没有权限对话框");
    }

    final void onOutOfRange() {
        stopScan();
        setFinished(true);
        notifyResult(ResultCodes.CODE_OUT_OF_RANGE);
        BleLog.log("请确保离门2米内，建议走近再试一次。");
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // The service's connection and flags are reset first, then BleManager's scan, connection
        // and timer are released.
        if (service != null) {
            service.resetConnection();
            service.resetFlags();
        }
        BleManager.getInstance().releaseScan();
        BleManager.getInstance().releaseConnection();
        BleManager.getInstance().releaseTimer();
        BleLog.verbose("ble", "释放资源..");
        logDebug("释放资源..");
    }

    /**
     * 释放资源
     */
    private void shutdown() {
        releaseResources();
    }

    @Override
    public void setScanTimeout(int timeout) {
        this.scanTimeout = timeout;
    }


    @Override
    public void initialize(int type, String arg1, String arg2) {
        // Any type other than 0 or 1, or an empty arg1 or arg2, throws NullPointerException before
        // anything is stored.
        if (type != 0 && type != 1) {
            throw new NullPointerException("初始化类型type错误");
        }
        if (StringUtil.isEmpty(arg1) || StringUtil.isEmpty(arg2)) {
            throw new NullPointerException("初始化参数arg1,arg2数据不能为空");
        }
        KeyStore.saveType(activity, String.valueOf(type));
        // The type is saved first so that checkType can read it back; its answer decides whether
        // the pair goes to the primary or the alternate slots.
        boolean flag = KeyStore.checkType(activity);
        if (flag) {
            KeyStore.saveArg1(activity, arg1);
            KeyStore.saveArg2(activity, arg2);
        } else {
            KeyStore.saveAltArg1(activity, arg1);
            KeyStore.saveAltArg2(activity, arg2);
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        this.activity = activity;
        // new Handler() attaches to the calling thread's looper, so bindActivity must run on a
        // looper thread, normally the main thread; restartScan posts the scan there.
        handler = new Handler();
        startAndBindService();
        BleManager.getInstance().init(activity.getApplicationContext());
    }

    /**
     * Called through MessageForwarder for each service message; runOnUiThread moves all result
     * handling onto the main thread.
     */
    public void postEvent(final String msg) {
        activity.runOnUiThread(new EventDispatchRunnable(this, msg));
    }

    @Override
    public void setListener(StatusListener listener) {
        this.listener = listener;
    }


    @Override
    public void openDoor() {
        try {
            // This exception lands in the catch below, where notifyResult has no listener to call,
            // so the call ends silently after cleanup.
            if (listener == null) {
                throw new NullPointerException("回调接口不能为空");
            }
            hasCache = KeyStore.checkType(activity);
            //释放资源
            releaseResources();
            // Binding completes later, so service remains null for the rest of this call, and
            // ScanRunnable then skips starting the open timeout.
            if (service == null) {
                setFinished(true);
                startAndBindService();
            }
            //检查版本
            if (checkBluetoothVersion()) {
                setFinished(true);
                BleLog.log("蓝牙版本过低");
                notifyResult(ResultCodes.CODE_BLUETOOTH_VERSION_LOW);
            } else if (!isBluetoothEnabled()) {
                setFinished(true);
                BleLog.log("您手机蓝牙未开启,请先打开蓝牙");
                notifyResult(ResultCodes.CODE_BLUETOOTH_DISABLED);
            } else if (isServiceReady()) {
                BleLog.log("门已经开了");
                notifyResult(ResultCodes.CODE_ALREADY_OPEN);
            } else {
                //开门连接
                restartScan();
            }
        } catch (Exception e) {
            // Any exception in the steps above reports CODE_OPEN_FAIL, marks the attempt finished,
            // and stops and releases the scan and connection.
            e.printStackTrace();
            setFinished(true);
            notifyResult(ResultCodes.CODE_OPEN_FAIL);
            stopScan();
            releaseResources();
        }
    }

    @Override
    public void release() {
        // Unbinds before releasing; this uses the stored activity, so bindActivity must have run
        // first.
        unbindService();
        shutdown();
    }

    /**
     * True only when a bound service reports a successful open; ResetFlagRunnable later clears
     * that flag.
     */
    protected boolean isServiceReady() {
        return service != null ? service.isOpenSuccess() : false;
    }
}
