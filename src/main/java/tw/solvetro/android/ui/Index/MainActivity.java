/*
 * Hosts the app's bottom-tab screen and its door-opening flows, serving as the MainView half of a
 * presenter pair whose MainPresenterImpl is created in initBinding and calls back into the view
 * methods here. The VERSION_TYPE string resource decides which tabs are visible and which
 * fragments fill the pager. One door path fetches keys over HTTP, turns them into virtual keys for
 * MiaodouKeyAgent, and reports progress through an action listener. In the "shang" build a phone
 * shake calls presenter.onShake, and door lists then load through ServiceApi and open via
 * DoorPasswordHelper. The shared doorOpening flag gates that path: it is set when a shake or open
 * starts and cleared on each result, failure, denied permission and onResume.
 */
package tw.solvetro.android.ui.Index;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzblzx.miaodou.sdk.MiaodouKeyAgent;
import com.hzblzx.miaodou.sdk.core.bluetooth.MDActionListener;
import com.hzblzx.miaodou.sdk.core.model.BigSurprise;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

import app.adapter.TabPagerAdapter;
import js.ble.service.client.BleDoorFacade;
import js.ble.service.client.StatusListener;
import app.databinding.MainLayoutBinding;
import app.home.MainPresenterImpl;
import app.index.CommunityFragment;
import app.index.IndexFragment;
import app.index.LeaseFragment;
import app.index.MyFragment;
import app.index.NeighbourFragment;
import app.index.ShopFragment;
import app.presenter.OpenDoorPresenter;
import api.ApiUrls;
import api.ServiceApi;
import view.MainView;
import http.HttpCallback;
import door.DoorPasswordHelper;
import doorlistener.DoorOpenListener;
import model.ConnectTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.Cancelable;
import org.xutils.x;

import tw.solvetro.android.base.BaseNewActivity;
import tw.solvetro.android.bean.Opendoor.LiLinDoorBean;
import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.ui.EntranceGuard.QrCodeActivity;
import tw.solvetro.android.utils.UpdateManger;
import tw.solvetro.android.view.BaseItemDialog;

import zdyl.cust.android.R;

public class MainActivity extends BaseNewActivity implements View.OnClickListener, MainView {
    private MainLayoutBinding binding;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private LeaseFragment leaseFragment;
    private ShopFragment shopFragment;
    public IndexFragment indexFragment;
    private MyFragment myFragment;
    private NeighbourFragment neighbourFragment;
    private CommunityFragment shangFragment;
    /**
     * Handle of the pending key-list request, kept so onDestroy can cancel it.
     */
    private Cancelable doorRequest;
    private OpenDoorPresenter presenter;


    /**
     * Spinner shown while MiaodouKeyAgent scans; each callback that ends an attempt cancels it and
     * sets it to null, so a later callback in the same attempt skips it.
     */
    private ProgressDialog progressDialog;

    private SensorManager sensorManager;
    /**
     * True while a shake-started open is in flight; the shake listener reads it so a burst of
     * readings over the threshold starts only one open.
     */
    private AtomicBoolean doorOpening = new AtomicBoolean(false);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
    }

    /**
     * The binding is created before the presenter because every MainView method here reads binding
     * fields.
     */
    private void initBinding() {
        binding = DataBindingUtil.setContentView(this,R.layout.layout_main);
        presenter = new MainPresenterImpl(this);
        presenter.init();

    }

    @Override
    public void onClick(View view) {
        // Hands the clicked tab layout's id to the presenter, which then changes pages and tab
        // styling through the setters below.
        presenter.selectTab(view.getId());
    }

    @Override
    public void initViewPage() {
        fragments = new ArrayList<>();
        indexFragment = new IndexFragment();
        leaseFragment = new LeaseFragment();
        shopFragment = new ShopFragment();
        myFragment = new MyFragment();
        shangFragment = new CommunityFragment();
        // Every build except "shang" starts with the same four pages, and "shang" builds its own
        // order in the switch below.
        if (!x.app().getString(R.string.VERSION_TYPE).equals("shang")){
            fragments.add(indexFragment);
            fragments.add(leaseFragment);
            fragments.add(shopFragment);
            fragments.add(myFragment);
        }
        // A VERSION_TYPE not listed here keeps the four default pages and the layout's own tab
        // weights.
        switch (x.app().getString(R.string.VERSION_TYPE)) {
            case "yinda":
                // Only the shop tab is hidden, so the shop fragment stays in the list at index 2
                // and the remaining three tabs share the width.
                binding.linearLayout.setWeightSum(3);
                binding.llShop.setVisibility(View.GONE);
                break;
            case "tw":
            case "lifan":
            case "zhongji":
            case "zdyl":
                binding.linearLayout.setWeightSum(5);
                binding.llNeighbourhood.setVisibility(View.VISIBLE);
                neighbourFragment = new NeighbourFragment();
                fragments.add(neighbourFragment);
                break;
            case "shang":
                binding.linearLayout.setWeightSum(5);
                binding.llLease.setVisibility(View.GONE);
                binding.llNeighbourhood.setVisibility(View.VISIBLE);
                binding.llOpendoor.setVisibility(View.VISIBLE);
                binding.llOnekeyOpendoor.setVisibility(View.VISIBLE);
                neighbourFragment = new NeighbourFragment();
                // The neighbour tab is relabelled as community for this build.
                binding.tvNeighbourhood.setText("社区");
                fragments.add(indexFragment);
                fragments.add(neighbourFragment);
                fragments.add(shangFragment);
                fragments.add(myFragment);
                break;
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), binding.viewPager, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // With swiping off, pages change only through setCurrentItem.
        binding.viewPager.setPagingEnabled(false);
        binding.viewPager.setCurrentItem(0);
        // The limit equals the page count, so every page stays alive when tabs switch; with 5
        // pages, 5 are kept on each side.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
    }


    @Override
    public void setIvIndexImageResource(int id) {
        binding.ivIndex.setImageResource(id);
    }

    @Override
    public void setTvIndexTextColor(int color) {
        // color is a color resource id resolved through ContextCompat, not a raw ARGB value; the
        // other text-color setters work the same way.
        binding.tvIndex.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvLeaseImageResource(int id) {
        binding.ivLease.setImageResource(id);
    }

    @Override
    public void setTvLeaseTextColor(int color) {
        binding.tvLease.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvShopImageResource(int id) {
        binding.ivShop.setImageResource(id);
    }

    @Override
    public void setTvShopTextColor(int color) {
        binding.tvShop.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvMyImageResource(int id) {
        binding.ivMy.setImageResource(id);
    }

    @Override
    public void setTvMyTextColor(int color) {
        binding.tvMy.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvNeighbourhoodImageResource(int id) {
        binding.ivNeighbourhood.setImageResource(id);
    }

    @Override
    public void setTvNeighbourhoodTextColor(int color) {
        binding.tvNeighbourhood.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setCurrentItem(int index) {
        // false jumps to the page without the scroll animation.
        binding.viewPager.setCurrentItem(index, false);
    }

    @Override
    public void initOnClick() {
        binding.llIndex.setOnClickListener(this);
        binding.llLease.setOnClickListener(this);
        binding.llShop.setOnClickListener(this);
        binding.llMy.setOnClickListener(this);
        binding.llNeighbourhood.setOnClickListener(this);
        // The one-key button skips the tab logic and goes straight to the presenter's
        // openQrCode.
        binding.llOnekeyOpendoor.setOnClickListener((v -> presenter.openQrCode()));
    }

    @Override
    public void checkUpdate() {
        Log.e("更新请求", "start");
        UpdateManger manger = new UpdateManger(this);
        //调用检查更新
        manger.checkUpdateInfo();
    }

    @Override
    public void initMiaoDouSDK() {
        // The flow runs as scaningDevices, which shows the spinner, then findAvaliableKey, which
        // opens the door, then onComplete, one of the onError overloads, or onDisconnect, each of
        // which closes the spinner.
        MiaodouKeyAgent.init(this);     //初始化妙兜sdk
        MiaodouKeyAgent.registerBluetooth(this);
        //是否需要传感器
        MiaodouKeyAgent.setNeedSensor(false);
        MiaodouKeyAgent.setMDActionListener(new MDActionListener() {

            @Override
            public void scaningDevices() {
                // A new dialog is built for each scan; it cannot be cancelled by touch or back, so
                // only the callbacks below close it.
                progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("正在开门...");
                progressDialog.show();
            }

            @Override
            public void findAvaliableKey(MDVirtualKey key) {    //找到可以连接的蓝牙
                // Opens the door with whichever key the agent reports as reachable.
                MiaodouKeyAgent.openDoor(key);                  //调用开门接口

            }

            @Override
            public void onComplete(int msg, MDVirtualKey key) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog = null;
                }

                showMsg("开门成功");
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.novice);
                Ringtone rt = RingtoneManager.getRingtone(getApplicationContext(), uri);
                rt.play();
            }

            @Override
            public void onError(int msg, int err) {
                Log.e("onError1","msg "+msg+" err "+err);
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog = null;
                }

            }

            @Override
            public void onError(int ms, int err, MDVirtualKey key) {
                Log.e("onError2","msg "+ms+" err "+err);
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog = null;
                }
                // Only the listed error codes show the retry toast; any other code just closes the
                // spinner silently.
                switch (err) {
                    case -2009:
                    case -2003:
                        showMsg("开门失败,请重试");
                        break;
                    case -2007:
                    case -2006:
                    case 0:
                        showMsg("开门失败,请重试");
                        break;
                    case -2005:
                    case -2004:
                    case -2002:
                    case -2001:
                        showMsg("开门失败,请重试");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onOpendoorGetSurpirsed(List<BigSurprise> bigSurprises) {
                // The surprise list is ignored, and only the spinner is closed.
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog = null;
                }

            }

            @Override
            public void onDisconnect() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog = null;
                }

            }
        });
    }

    @Override
    public void getOpenDoorKey(String phone, String cellName) {
//发起获取妙兜lock的key通信请求
        doorRequest = x.http().get(ApiUrls.getInstance().getOpenDoorKeyUrl(phone, cellName), new HttpCallback<String>() {
            @Override
            protected void doSuccess(String result) {
                super.doSuccess(result);
                // The body is parsed as a JSON array of ZdylOpenDoorKeyBean and passed to the
                // presenter.
                presenter.showKeyList(new Gson().fromJson(result, new TypeToken<List<ZdylOpenDoorKeyBean>>() {
                }.getType()));
            }

            @Override
            protected void doFailure(String e) {
                super.doFailure(e);
                // On failure the presenter receives null instead of a list, so both outcomes reach
                // it through the same showKeyList call.
                presenter.showKeyList(null);
            }

            @Override
            protected void doFinish() {
                super.doFinish();

            }
        });
    }

    @Override
    public void getLiLinDoorList(String roomSign, String phone) {

        // The response is a JSON object with a boolean "Result" and a string "data". For
        // {"Result":true,...}, "data" is itself JSON and is parsed into LiLinDoorBean. For
        // {"Result":false,"data":"..."}, the text is shown as a toast and doorOpening is cleared
        // so the next shake can retry.
        addRequest(ServiceApi.getLingLingDoorListByRoom(roomSign, phone),new BaseObserver() {
            @Override
            protected void onSuccess(Object result) {
                handleResult((String) result);
            }
            protected void handleResult(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean resultData = object.getBoolean("Result");
                    String data = object.getString("data");
                    if (resultData) {
                        LiLinDoorBean liLinDoorBean = new Gson().fromJson(data, new TypeToken<LiLinDoorBean>() {
                        }.getType());
                        presenter.onLiLinDoorLoaded(liLinDoorBean);
                    } else {
                        showMsg(data);
                        doorOpening.set(false);
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key is only printed here.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                doorOpening.set(false);
            }

            @Override
            protected void onStart() {
                // The progress indicator covers the request from onStart to onFinish.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    BaseItemDialog.OnChoiceLintener houseChoiceListener = new BaseItemDialog.OnChoiceLintener() {
        @Override
        public void onChoice(Object obj) {
            // The dialog returns the chosen item as Object; the cast holds because showHouseList
            // fills it only with HousesBean.
            HousesBean bean = (HousesBean) obj;
            presenter.selectHouse(bean);
        }
    };
    @Override
    public void showHouseList(List<HousesBean> beanList) {
        // The user's pick comes back through houseChoiceListener.
        new BaseItemDialog(this, houseChoiceListener)
                .setSingleChoiceItems(beanList, "RoomSign")
                .show();
    }

    @Override
    public void setKeyList(List<ZdylOpenDoorKeyBean> data) {
        //以下代码实现钥匙解析及设置
        List<MDVirtualKey> keyList = new ArrayList<>();
        // data must not be null because the loop dereferences it. Each bean becomes one virtual
        // key, so 3 beans give 3 keys.
        for (ZdylOpenDoorKeyBean bean : data) {
            keyList.add(MiaodouKeyAgent.makeVirtualKey(this, bean.getUserID(), bean.getPid(), bean.getKsId(), bean.getLockId()));
        }
        //设置key到Agent内部
        MiaodouKeyAgent.keyList = keyList;
    }

    @Override
    public void initHongkun() {
        // Only the index and my tabs remain, so they split the bar between them.
        binding.linearLayout.setWeightSum(2);
        binding.llLease.setVisibility(View.GONE);
        binding.llShop.setVisibility(View.GONE);
        binding.llNeighbourhood.setVisibility(View.GONE);
    }

    @Override
    public void initRshSdk() {

    }

    @Override
    public void initJsSdk() {
        BleDoorFacade.bindActivity(this);
        try {
            // Scans time out after 5000 ms.
            BleDoorFacade.setScanTimeout(5000);
            BleDoorFacade.setListener(new StatusListener() {
                @Override
                public void onResult(int i) {
                    // Status codes are mapped to toasts; any code not listed is ignored.
                    switch (i) {
                        case 2000:
                            showMsg("您手机蓝牙未开启,请先打开蓝牙");
                            break;
                        case 2001:
                            showMsg("蓝牙版本过低");
                            break;
                        case 2002:
                            showMsg("门已经开了,4秒后再试");
                            break;
                        case 1001:
                            showMsg("开门失败");
                            break;
                        case 1002:
                            showMsg("没有权限");
                            break;
                        case 1003:
                            showMsg("离门太远");
                            break;
                        case 1000:
                            showMsg("开门成功");
                            break;
                        default:
                            break;
                    }
                }

            });
        } catch (Exception e) {
            // Any exception while configuring the facade is shown as a toast instead of being
            // thrown.
            showMsg(e.getMessage());
        }
    }

    @Override
    public boolean checkBleStatus() {
        boolean flag = false;

        // Returns true when an adapter exists and is either already on or accepted enable().
        // enable() only starts switching the radio on, so true does not mean the radio is ready
        // yet.
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();//获取蓝牙适配器

        //本地设备不支持蓝牙功能
        if (btAdapter == null) {
            showMsg("当前手机不支持蓝牙功能");
            flag = false;
        } else {//本地设备支持蓝牙功能

            //蓝牙功能是否可用的判断
            if (!btAdapter.isEnabled()) {

                //蓝牙功能不可用时，尝试开启蓝牙功能
                if (!btAdapter.enable()) {
                    //开启蓝牙功能失败
                    showMsg("开启蓝牙功能失败,请手动开启后再进行该操作");
                    flag = false;
                    return flag;
                }
            }
            //蓝牙功能已经开启
            flag = true;
        }
        return flag;
    }

    @Override
    public void checkPermission() {
        // On Android, Bluetooth LE scanning needs location permission. Request code 101 routes the
        // answer to onRequestPermissionsResult.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (permission != PackageManager.PERMISSION_GRANTED) { // 没有权限
            // 申请授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        } else {
            presenter.loadLiLinDoors();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 follows checkPermission, and code 200 leads to loadDoorKeys once granted. The
        // literal 0 equals PERMISSION_GRANTED.
        switch (requestCode){
            case 101:
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED) { // 判断是否取消授权
                    presenter.loadLiLinDoors();
                }else {
                    showMsg("已取消授权");
                    // Clearing the flag lets the next shake try again after a refusal.
                    doorOpening.set(false);
                }
                break;
            case 200:
                if (grantResults.length > 0 && grantResults[0] == 0){ //已同意授权
                    presenter.loadDoorKeys();
                }else {
                    Toast.makeText(this,"未开启位置权限,请手动到设置去开启权限",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void setIsOpenning(boolean isOpenning) {
        this.doorOpening.set(isOpenning);
    }


    @Override
    public void LiLinOpenDoor(LiLinDoorBean liLinDoorBean) {
        // Set before the call so shakes during the attempt are ignored; both outcomes clear it.
        doorOpening.set(true);
        DoorPasswordHelper.openDoor(this, liLinDoorBean.getRoomConfig().getCallNum(), liLinDoorBean.getDoorList(), true, 5,
                new DoorOpenListener() {
                    @Override
                    public void onOpenSuccess(boolean byQrcode, List<ConnectTarget> permits) {
                        MainActivity.this.showMsg("开门成功");
                        doorOpening.set(false);
                    }

                    @Override
                    public void onOpenFailure(boolean byQrcode, String msg) {
                        MainActivity.this.showMsg("开门失败");
                        doorOpening.set(false);
                    }
                });
    }

    @Override
    public void toLiLinQrCodeActivity(LiLinDoorBean liLinDoorBean) {
        Intent intent=new Intent();
        // SINGLE_TOP reuses QrCodeActivity if it is already on top instead of stacking a second
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, QrCodeActivity.class);
        // The bean travels as an intent extra, so it must be Serializable or Parcelable.
        intent.putExtra("LiLinDoorBean",liLinDoorBean);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the flag on each resume releases any gate left set before the pause.
        doorOpening.set(false);
        // "shang" builds listen for shakes while visible; other builds reload door keys on every
        // resume.
        if (getResources().getString(R.string.VERSION_TYPE).equals("shang")){
            registerShakeSensor();
        }else {
            presenter.loadDoorKeys();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registration in onResume, so the accelerometer listener runs only while the
        // activity is in the foreground.
        if (getResources().getString(R.string.VERSION_TYPE).equals("shang")){
            unregisterShakeSensor();
            DoorPasswordHelper.release(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted and consumed. The positive button is labelled cancel and only
        // dismisses the dialog; the negative one finishes the activity and ends the process with
        // System.exit.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
            dialog.setMessage("确定要退出程序吗?");
            dialog.setTitle("退出");
            dialog.setPositiveButton("取消", (x, y) -> x.dismiss());
            dialog.setNegativeButton("确定", (x, y) -> {
                MainActivity.this.finish();
                System.exit(0);
            });
            dialog.setCancelable(false);
            dialog.create().show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private SensorEventListener shakeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            //如果是加速度传感器
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                //获取三个方向值
                float[] values = event.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                // The threshold is 17 m/s² on any single axis. Gravity alone gives about 9.8, so a
                // phone at rest never triggers, while a reading such as x=18 does.
                if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17)) {
                    // The first reading over the threshold sets the flag and calls onShake;
                    // further readings are ignored until an open finishes or fails.
                    if (!doorOpening.get()){
                        doorOpening.set(true);
                        presenter.onShake();
                    }
                }
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending key request stops its callbacks from reaching a destroyed
        // activity.
        if (doorRequest != null && !doorRequest.isCancelled()) {
            doorRequest.cancel();
        }
        // Pairs with MiaodouKeyAgent.init and registerBluetooth in initMiaoDouSDK.
        MiaodouKeyAgent.unregisterMiaodouAgent();
    }

    private void registerShakeSensor() {
        //获取传感器管理器的实例
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Does nothing on devices without a sensor service or an accelerometer, so shake opening
        // is simply unavailable there. SENSOR_DELAY_UI sets the sampling rate.
        if (sensorManager != null) {
            //获取加速度传感器
            Sensor mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            //注册listener，第三个参数是采样频率
            if (mAccelerometer != null) {
                sensorManager.registerListener(shakeListener, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    private void unregisterShakeSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeListener);
        }
    }
}
