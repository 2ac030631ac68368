/*
 * Lists the user's door keys in a pull-to-refresh list and lets a key be shared through WeChat. A
 * KeyListPresenterImpl drives the screen through the KeyListView methods here. A refresh or the
 * first load calls loadKeys, and getOpenDoorKey fetches the list and hands the parsed result, or
 * null, to onKeysReceived. setKeyList then fills the adapter and shows the empty layout when there
 * is nothing to show. Sharing starts from the adapter's share click and can go through an
 * expiry-time picker and a key-creation request before shar2WChat sends the message.
 */
package tw.solvetro.android.ui.OpenDoor;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.ListViewCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.adapter.OpenDoorKeyAdapter;

import api.ApiUrls;
import api.ServiceApi;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import doorpresenter.KeyListPresenter;
import doorpresenterimpl.KeyListPresenterImpl;
import doorview.KeyListView;

import http.HttpCallback;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;

import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;
import tw.solvetro.android.utils.ProgressDialogUtils;
import tw.solvetro.android.view.DatePickDialogView;

import zdyl.cust.android.R;

/**
 * 钥匙列表
 */
@ContentView(R.layout.layout_my_key_list)
public class KeyListActivity extends BaseActivity implements OpenDoorKeyAdapter.OnShareClickListener,KeyListView{
	
	@ViewInject(R.id.refresh) private MaterialRefreshLayout refreshLayout;
	
	@ViewInject(R.id.listview) private ListViewCompat listView;
	
	private OpenDoorKeyAdapter keyAdapter;
	
	@ViewInject(R.id.rl_no_content) private RelativeLayout emptyLayout;
	
	/**
	 * Holds the TitleBarImpl that sets up the back button and the title in onCreate.
	 */
	private TitleBar loadingDialog;
	
	private KeyListPresenter keyPresenter;
	/**
	 * 刷新视图
	 */
	MaterialRefreshListener refreshListener = new MaterialRefreshListener(){
		@Override
		public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
			keyPresenter.loadKeys();
		}

		@Override
		public void onfinish() {
			super.onfinish();
		}
	};
	
	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new TitleBarImpl(this);
		loadingDialog.setLeftType(1);
		loadingDialog.setLeftVisible(true);
		loadingDialog.setTitle(true, getString(R.string.bind_select));
		keyPresenter = new KeyListPresenterImpl(this);
		// init comes before loadKeys. keyAdapter is only created in initListView, and setKeyList
		// would fail if the list arrived before the adapter existed.
		keyPresenter.init();
		
		keyPresenter.loadKeys();
	}

	/**
	 * 点击事件的处理
	 */
	@Event(value={R.id.iv_back})
	private void click(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	@Override
	public void initListView() {
		// 列表初始化
		keyAdapter = new OpenDoorKeyAdapter(this, this);
		listView.setAdapter(keyAdapter);
	}

	@Override
	public void initMaterialRefresh() {
		// 设置太阳花
		refreshLayout.setSunStyle(true);
		
		// 刷新界面初始化
		refreshLayout.setMaterialRefreshListener(refreshListener);
	}

	@Override
	public void finishRefresh() {
		refreshLayout.finishRefresh();
	}

	@Override
	public void autoRefresh() {
		refreshLayout.autoRefresh();
	}

	@Override
	public void showSelectExpireTime(@NonNull final ZdylOpenDoorKeyBean bean) {
		// The edit text is never added to the layout. It only receives the picked date from the
		// dialog, and each change to it passes the whole current text to the presenter with the
		// bean being shared.
		final AppCompatEditText editText = new AppCompatEditText(this);
		editText.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				keyPresenter.setExpireTime(bean, editText.getText().toString());
			}
		});
		// The picker writes its result in the pattern yyyyMMddHHmmss: a four-digit year and then
		// two digits each for month, day, hour, minute and second, 14 digits in all.
		Dialog dialog = new DatePickDialogView(this).dateTimePicKDialog(editText, true, true,"yyyyMMddHHmmss");
		dialog.show();
	}

	@Override
	public void createMKey(String houseId, String endTime, String key, String cnonce) {
		ProgressDialogUtils.getInstance(this).show("请求中...");
		// The request handle is kept in cancelable. The progress dialog opened just above is
		// removed in doFinish, which closes it after either success or failure.
		cancelable = x.http().get(ApiUrls.getInstance().createMKey(houseId, endTime, key, cnonce), new HttpCallback<String>(){
			@Override
			protected void doSuccess(String str) {
				super.doSuccess(str);
				// The raw reply string goes to the presenter, which decides what to do with the
				// new key.
				keyPresenter.onMKeyCreated(str);
			}
			
			@Override
			protected void doFailure(String str) {
				super.doFailure(str);
				Log.e("data", str);
				showMsg(str);
			}

			@Override
			protected void doFinish() {
				super.doFinish();
				ProgressDialogUtils.getInstance(null).destory();
			}
		});
	}

	@Override
	public void shar2WChat(String houseId) {
		// The same app id is used to create the API and to register it. If WeChat is not
		// installed, a message is shown and nothing is sent.
		IWXAPI api = WXAPIFactory.createWXAPI(this, AppStorage.getWxAppId(), true);
		api.registerApp(AppStorage.getWxAppId());
		if(!api.isWXAppInstalled()){
			showMsg("请先安装并登录微信");
			return ;
		}
		WXWebpageObject web = new WXWebpageObject();
		// The shared page is the portal's QR code page, with the house id added as the Id query
		// parameter.
		web.webpageUrl = "http://wx.portal.example/Home/QrCode?Id="+houseId;
		WXMediaMessage msg = new WXMediaMessage(web);
		msg.title = "你有一把钥匙未领取";
		msg.description = "快来试试吧，用手机就能开门啦";
		// The thumbnail is the app's launcher icon, decoded from resources each time a key is
		// shared.
		msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds gives each send request its own transaction tag.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// WXSceneSession sends the message to a chat the user picks, not to the moments feed.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	@Override
	public void getOpenDoorKey(String userId, String shopId) {
		// onStart does nothing, so this request shows no progress dialog.
		addRequest(ServiceApi.getUserKey(userId, shopId), new BaseObserver() {
			@Override
			protected void onSuccess(Object bodyString) {
				handleResponse((String)bodyString);
			}

			protected void handleResponse(String bodyString) {
				BaseResponse response = new Gson().fromJson(bodyString, BaseResponse.class);
				if(response.isResult()){
					// The data field is turned back into a JSON string and parsed again into a
					// list of key beans through a TypeToken.
					List<ZdylOpenDoorKeyBean> data = new Gson().fromJson(response.getData().toString(), new TypeToken<List<ZdylOpenDoorKeyBean>>(){}.getType());
					keyPresenter.onKeysReceived(data);
				}else{
					// A false result and a failed request both report null, so the presenter gets
					// the same value for both.
					keyPresenter.onKeysReceived((List<ZdylOpenDoorKeyBean>)null);
				}
			}

			@Override
			protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
				keyPresenter.onKeysReceived((List<ZdylOpenDoorKeyBean>)null);
				showMsg(message);
			}

			@Override
			protected void onStart() {
			}

			@Override
			protected void onFinish() {
				// onFinish runs after either outcome, so the presenter is always told the request
				// ended.
				keyPresenter.onRequestFinished();
			}
		});
	}

	@Override
	public void setKeyList(List<ZdylOpenDoorKeyBean> keyList) {
		// Both null and an empty list show the empty layout. The list is still passed to the
		// adapter either way, null included.
		if(keyList == null || keyList.size() == 0){
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			emptyLayout.setVisibility(View.GONE);
		}
		keyAdapter.setItems(keyList);
	}

	@Override
	public void onShareClick(ZdylOpenDoorKeyBean bean) {
		keyPresenter.shareKey(bean);
	}
	
}
