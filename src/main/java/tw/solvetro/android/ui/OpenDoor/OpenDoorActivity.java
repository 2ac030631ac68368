/*
 * A Bluetooth door-opening screen, with views reached through data binding and the logic in an
 * OpenDoorPresenterImpl. initOneKeyControl asks the user to turn Bluetooth on if it is off, then
 * builds a controller whose onResult closes the page on status 0 and otherwise reports the failure
 * to the presenter. getKeyDoors fetches the doors for a device and passes the data string, or an
 * empty string after a failure, to onKeysLoaded. The remaining view methods let the presenter
 * switch the wave area, retry link, title and hint.
 */
package tw.solvetro.android.ui.OpenDoor;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import api.ServiceApi;

import app.databinding.ActivityOpenDoorBinding;

import com.chainstrong.httpmodel.base.BaseObserver;

import doorpresenter.OpenDoorPresenter;
import doorpresenterimpl.OpenDoorPresenterImpl;
import doorview.OpenDoorView;

import org.json.JSONException;
import org.json.JSONObject;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.service.OneKeyControl;

import zdyl.cust.android.R;

public class OpenDoorActivity extends BaseActivity implements OpenDoorView{

	/**
	 * Request code for the system prompt that asks the user to enable Bluetooth.
	 */
	private static final int REQUEST_BLUETOOTH_ENABLE = 0x2;
	
	private OpenDoorPresenter presenter;
	private ActivityOpenDoorBinding binding;
	
	public class OneKeyController extends OneKeyControl{
		@Override
		public void onResult(int status) {
			// Status 0 means the door opened, so a message is shown and the screen closes. Any
			// other status is passed to the presenter.
			if(status == 0){
				showMsg("开门成功");
				finish();
			}else{
				presenter.onOpenFailed();
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding = DataBindingUtil.setContentView(this, R.layout.activity_open_door);
		
		presenter = new OpenDoorPresenterImpl(this);
		presenter.init();
	}

	@Override
	public void initListener() {
		binding.closeButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		binding.tvRetry.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// A retry resets the presenter first, then resets the wave view to a radius of 100
				// and unselected and starts its animation, and only then starts a new scan.
				presenter.prepareScan();
				binding.waveView.setFillWaveSourceShapeRadius(100.0F);
				binding.waveView.selectStatus(false);
				binding.waveView.start();
				presenter.startScan();
			}
		});
		binding.backButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public OneKeyControl initOneKeyControl() {
		OneKeyControl control = null;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// 蓝牙未开启时请求开启
		if(adapter != null && !adapter.isEnabled()){
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_BLUETOOTH_ENABLE);
		}
		control = new OneKeyController();
		// When init fails, a message is shown and null is returned instead of the controller.
		if(!control.init(this)){
			showMsg("无法初始化蓝牙设备");
			control = null;
		}
		return control;
	}

	@Override
	public void getKeyDoors(String deviceID, String cnonce) {
		addRequest(ServiceApi.getKeyDoors(deviceID, cnonce), new BaseObserver() {
			@Override
			protected void onSuccess(Object bodyString) {
				handleResponse((String)bodyString);
			}

			protected void handleResponse(String bodyString) {
				try {
					JSONObject json = new JSONObject(bodyString);
					// Only a true "Result" passes "data" on. A false result calls nothing, while a
					// parse error or a failed request passes an empty string.
					if(json.getBoolean("Result")){
						presenter.onKeysLoaded(json.getString("data"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					presenter.onKeysLoaded("");
				}
			}

			@Override
			protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
				presenter.onKeysLoaded("");
			}

			@Override
			protected void onStart() {
			}

			@Override
			protected void onFinish() {
			}
		});
	}

	@Override
	public void flWaterVisible(int vis) {
		binding.flWater.setVisibility(vis);
	}

	@Override
	public void tvRetryVisible(int vis) {
		binding.tvRetry.setVisibility(vis);
	}

	@Override
	public void tvTitleText(String title) {
		binding.tvTitle.setText(title);
	}

	@Override
	public void tvTitleColor(int color) {
		// The value is a colour resource id, resolved through ContextCompat before it is applied.
		binding.tvTitle.setTextColor(ContextCompat.getColor(this, color));
	}

	@Override
	public void tvHintText(String hint) {
		binding.tvHint.setText(hint);
	}

	@Override
	public void tvHintColor(int color) {
		binding.tvHint.setTextColor(ContextCompat.getColor(this, color));
	}

	
}
