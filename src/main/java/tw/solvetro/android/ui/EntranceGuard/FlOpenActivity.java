/*
 * Door-access screen offering Bluetooth opening, remote opening of a chosen door and a visitor QR
 * code. DoorPresenterImpl drives it: onCreate only calls presenter.init, the buttons forward to
 * presenter actions, and the view methods below are what the presenter calls back. Server calls
 * share the Call observer, which unwraps the response and shows progress, while Bluetooth results
 * arrive through the BleDoorFacade listener. The opening flag is the shared state here; it is set
 * when the open button is pressed, and every Bluetooth result and the Bluetooth-off dialog clear
 * it.
 */
package tw.solvetro.android.ui.EntranceGuard;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.ServiceApi;
import app.adapter.OpenListAdapter;
import app.databinding.ActivityFlOpenBinding;
import app.databinding.DialogBluetoothBinding;
import app.databinding.DialogOpenListBinding;
import app.door.contract.DoorPresenter;
import app.door.presenter.DoorPresenterImpl;
import door.DoorView;
import js.ble.service.client.BleDoorFacade;
import js.ble.service.client.StatusListener;
import permission.PermissionUtil;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.OpenBean;
import zdyl.cust.android.R;

/**
 * 智能门禁（fl）：蓝牙开门、远程开门、访客二维码
 */
public class FlOpenActivity extends BaseActivity implements DoorView, OpenListAdapter.OnOpenClickListener {

    private ActivityFlOpenBinding binding;
    private DoorPresenter presenter;
    /**
     * True from an open tap until something clears it; while it is true, further taps on the open
     * button are ignored.
     */
    private boolean opening;
    /**
     * Kept so that picking a door can close the list dialog it came from.
     */
    private AlertDialog openListDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fl_open);
        presenter = new DoorPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        binding.tvTitle.setText("智能门禁");
        binding.tvRetry.setText("刷新");
        binding.tvRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void initJsSdk() {
        // The facade is bound to this activity and told to stop scanning after 5000 ms.
        BleDoorFacade.bindActivity(this);
        BleDoorFacade.setScanTimeout(5000);
        BleDoorFacade.setListener(new StatusListener() {
            @Override
            public void onResult(int code) {
                setProgressVisible(false);
                setOpening(false);
                switch (code) {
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
    }

    @Override
    public void initPermission() {
        if (!PermissionUtil.checkPermission(this)) {
            // Permission is requested only when PermissionUtil reports it missing, using request
            // code 1.
            PermissionUtil.requestPermission(this, 1);
        }
    }

    @Override
    public void initListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reloadDoorCards();
            }
        });
        binding.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开门中不再响应
                if (!opening) {
                    // The flag is set before the presenter runs, so a second tap during the check
                    // or scan is dropped.
                    setOpening(true);
                    presenter.openFirstDoor();
                }
            }
        });
        binding.rlRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshOpenList();
            }
        });
        binding.rlCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestVisitorQrCode();
            }
        });
    }

    /** 结果为 true 时 data 交给 onData，否则提示 data */
    private abstract class Call extends BaseObserver {
        /**
         * Receives the data through String.valueOf, so null data arrives as the text "null".
         */
        abstract void onData(String data);

        @Override
        protected void onSuccess(Object body) {
            // The body is cast to String, so this observer expects raw JSON text from the API.
            BaseResponse response = new Gson().fromJson((String) body, BaseResponse.class);
            if (response.isResult()) {
                onData(String.valueOf(response.getData()));
            } else {
                showMsg(String.valueOf(response.getData()));
            }
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
            showMsg(message);
        }

        @Override
        protected void onStart() {
            // Progress is shown for each request through this observer and hidden in onFinish,
            // whatever the outcome.
            setProgressVisible(true);
        }

        @Override
        protected void onFinish() {
            setProgressVisible(false);
        }
    }

    @Override
    public void getDoorCardList(String communityID, String mobile) {
        addRequest(ServiceApi.getDoorCardList(communityID, mobile), new Call() {
            @Override
            void onData(String data) {
                // The data is a JSON array of door cards, which is parsed and handed back to the
                // presenter.
                List<OpenBean> list = new Gson().fromJson(data, new TypeToken<List<OpenBean>>() {
                }.getType());
                presenter.onOpenListLoaded(list);
            }
        });
    }

    @Override
    public void getVisitorQRCode(String communityID, String cardId, String personCode) {
        addRequest(ServiceApi.getVisitorQrCode(communityID, cardId, personCode), new Call() {
            @Override
            void onData(String data) {
                // The data string goes to presenter.openQrCodeUrl unchanged.
                presenter.openQrCodeUrl(data);
            }
        });
    }

    @Override
    public boolean checkBleStatus() {
        // A null adapter means the device has no Bluetooth, while a disabled one prompts the user
        // to turn it on. In both cases false stops the Bluetooth open.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            showMsg("当前手机不支持蓝牙功能");
            return false;
        }
        if (!adapter.isEnabled()) {
            showDialog();
            return false;
        }
        return true;
    }

    @Override
    public void setOpening(boolean opening) {
        this.opening = opening;
    }

    @Override
    public void open(String communityID, String doorId, String cardId) {
        addRequest(ServiceApi.remoteOpenDoor(communityID, doorId, cardId), new Call() {
            @Override
            void onData(String data) {
                // A successful remote open shows the server's data as the message.
                showMsg(data);
            }
        });
    }

    @Override
    public void startJsScan() {
        // Starts the facade's scan and open; the outcome comes back through the listener set in
        // initJsSdk.
        BleDoorFacade.openDoor();
    }

    /** 蓝牙未开启：提示开启 */
    @Override
    public void showDialog() {
        // Clearing the flag here lets the user tap open again after turning Bluetooth on.
        setOpening(false);
        DialogBluetoothBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_bluetooth, null, false);
        // The positive button starts the system ACTION_REQUEST_ENABLE screen without waiting for a
        // result.
        new AlertDialog.Builder(this)
                .setTitle("蓝牙未开启")
                .setMessage("开门需要打开手机蓝牙")
                .setView(dialogBinding.getRoot())
                .setPositiveButton("打开蓝牙", (dialog, which) -> startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void toQrCodeActivity(String qrUrl) {
        Intent intent = new Intent(this, QrCodeActivity.class);
        intent.putExtra("QrCode", qrUrl);
        startActivity(intent);
    }

    @Override
    public void showOpenList(List<OpenBean> list) {
        DialogOpenListBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_open_list, null, false);
        // The door list is a RecyclerView built in code and added to the dialog layout's root,
        // which is cast to ViewGroup for that.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OpenListAdapter adapter = new OpenListAdapter(this, this);
        recyclerView.setAdapter(adapter);
        adapter.setData(list);
        ((android.view.ViewGroup) dialogBinding.getRoot()).addView(recyclerView);
        // Each call builds a new dialog and stores it here, replacing the previous reference, so
        // onclick can dismiss it.
        openListDialog = new AlertDialog.Builder(this).setTitle("选择门禁").setView(dialogBinding.getRoot()).show();
    }

    @Override
    public void onclick(OpenBean openBean) {
        // openListDialog stays null until showOpenList has run once.
        if (openListDialog != null) {
            openListDialog.dismiss();
        }
        // The dialog is dismissed first, then the chosen door is handed to the presenter.
        presenter.openDoor(openBean);
    }
}
