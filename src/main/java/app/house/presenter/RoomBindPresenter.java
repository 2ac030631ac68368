/*
 * Runs the room-binding form. It reads the community, room and room label from the intent, then
 * asks the view to fetch which owner fields the community requires. That reply arrives in
 * onVCodeSent, which sets four check flags and toggles the matching inputs. onRoomSubmit validates
 * against those flags before asking the view to verify the room. A verification code is requested
 * through onBindFailed after the mobile number is checked. onRequestVCode starts a 60-second
 * countdown on a Handler that updates the button text each second and restores it through init
 * when the countdown ends.
 */
package app.house.presenter;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import house.contract.BindRoomContract;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class RoomBindPresenter implements BindRoomContract.BindRoomPresenter {

    private BindRoomContract.BindRoomView view;
    private UserModel userModel;
    private CommunityModel communityModel;
    /**
     * All four flags default to false, so until the control JSON arrives no field is required and
     * submit goes straight to verification.
     */
    private boolean checkCustName;
    private boolean checkCustMobile;
    private boolean checkVerifyCode;
    private boolean checkCustPapers;
    private String roomId;
    private String communityId;
    private String roomSign;
    private Handler handler; // 定时任务
    /**
     * Seconds left in the countdown; the value is decremented before it is shown, so the first
     * tick displays 59.
     */
    private int countdown = 60; //计时
    private Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            countdown--;//减一
            // At zero the button text is restored and the counter is reset to 60, so the next
            // request starts a full countdown. The task is not reposted, which ends the loop.
            if (countdown <= 0) {//重置倒计时
                init();//初始化
                countdown = 60;//重置倒计时
            } else {
                view.setVCodeText(String.format(x.app().getString(R.string.regist_get_vcode_countdown), countdown));
                handler.postDelayed(this, 1000);//重复执行
            }
        }
    };

    public RoomBindPresenter(BindRoomContract.BindRoomView view) {
        this.view = view;
        userModel = new UserModelImpl();
        communityModel = new CommunityModelImpl();
        // A Handler built with no arguments binds to the constructing thread's Looper, so the
        // countdown runs on that thread.
        handler = new Handler();
    }

    @Override
    public void initFromIntent(Intent intent) {
        communityId = intent.getStringExtra("CommunityId");
        roomSign = intent.getStringExtra("Roomsign");
        roomId = intent.getStringExtra("RoomID");
        if ((BaseUtils.isEmpty(communityId) || BaseUtils.isEmpty(roomSign) || BaseUtils.isEmpty(roomId)) && userModel != null) {
            view.showMsg("参数错误");
        } else {
            view.initTitleBar();
            view.initListener();
            view.tvHousesText("当前房屋: " + roomSign);
            // The community phone number saved by CitySelectPresenter when a community was chosen
            // is shown as a hint only when it is present.
            String str = App2.getInstance().getCommunityTel();
            if (!BaseUtils.isEmpty(str)) {
                Log.e("查看社区服务电话", str);
                view.setTvMobileText("若业主电话已变更，请拨打社区服务电话 ：" + str);
            }
            view.getBindingRoomControl(communityId);
        }
    }

    @Override
    public void onRoomSubmit(String ownername, String mobile, String idcard, String vcode) {
        if (checkCustName && BaseUtils.isEmpty(ownername)) {
            view.showMsg("请填写业主姓名");
        } else if (checkCustMobile && BaseUtils.isEmpty(mobile)) {
            view.showMsg("请填写业主手机号码");
        } else if (checkCustPapers && BaseUtils.isEmpty(idcard)) {
            view.showMsg("请填写业主身份证号");
        } else if (checkVerifyCode) {
            if (BaseUtils.isEmpty(vcode)) {
                view.showMsg("请填写验证码");
            } else {
                // Expiry is checked first. An expired code is cleared and its expiry set to 0, so
                // later attempts also fail until a new code is stored.
                if (System.currentTimeMillis() > App2.getInstance().getVCodeExpireTime()) {
                    App2.getInstance().setVCode("");
                    App2.getInstance().setVCodeExpireTime(0);
                    view.showMsg(x.app().getString(R.string.tips_vcode_lost));
                } else if (!App2.getInstance().getVCode().equals(vcode)) {
                    view.showMsg(x.app().getString(R.string.tips_vcode_err));
                } else {
                    UserBean user = userModel.getUser();
                    if (user != null) {
                        view.verifyRoomInfo(communityId, roomId, ownername, mobile, idcard, vcode, user.getId());
                    }
                }
            }
        } else {
            // Without code checking, verifyRoomInfo still receives the raw vcode argument along
            // with the user id; if there is no user, nothing is sent.
            UserBean user = userModel.getUser();
            if (user != null) {
                view.verifyRoomInfo(communityId, roomId, ownername, mobile, idcard, vcode, user.getId());
            }
        }
    }

    @Override
    public void onHousesSelected(String info) {
        view.showMsg(info);
        view.exit();
    }

    @Override
    public void onVCodeSent(String info) {
        try {
            JSONObject obj = new JSONObject(info);
            // optBoolean yields false for absent keys, so a missing setting means the field is not
            // required. If the JSON fails to parse, all four flags keep their previous values.
            checkCustName = obj.optBoolean("CheckCustName");
            checkCustMobile = obj.optBoolean("CheckCustMobile");
            checkVerifyCode = obj.optBoolean("CheckCustMobileVerifyCode");
            checkCustPapers = obj.optBoolean("CheckCustPapersInfo");
            view.setTvVisibleControl(checkCustName, checkCustMobile, checkVerifyCode, checkCustPapers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindFailed(String mobile) {
        view.hideBoard();
        // 判断手机号合法性
        if (BaseUtils.isEmpty(mobile)) {
            view.showMsg(x.app().getString(R.string.tips_mobile));
        } else if (mobile.length() != 11) {
            view.showMsg(x.app().getString(R.string.tips_correct_mobile));
        } else {
            view.getVCode(mobile);
        }
    }

    @Override
    public void init() {
        view.setVCodeText(x.app().getString(R.string.regist_get_vcode));
        view.hideVCodeCountDown();
    }

    @Override
    public void onRequestVCode() {
        view.showVCodeCountDown();
        // The first tick runs one second after the request, and countdownTask then reposts itself
        // each second.
        handler.postDelayed(countdownTask, 1000);
    }
}
