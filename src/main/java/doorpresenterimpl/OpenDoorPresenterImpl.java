/*
 * Runs one-tap door opening through OpenDoorView and a OneKeyControl that the view creates. init
 * shows the scanning state and then fetches keys. onKeysLoaded gives the keys to the control and
 * starts a scan, and onOpenFailed switches the screen to the retry state. keysLoaded is the shared
 * flag that lets startScan, the retry path, fetch the keys again if they never arrived instead of
 * scanning without them.
 */
package doorpresenterimpl;

import android.view.View;

import java.util.UUID;

import doorpresenter.OpenDoorPresenter;
import doorview.OpenDoorView;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.service.OneKeyControl;
import tw.solvetro.android.utils.BaseUtils;
import zdyl.cust.android.R;

/**
 * 一键开门：取钥匙，扫描开门，失败后可重试
 */
public class OpenDoorPresenterImpl implements OpenDoorPresenter {
    private OpenDoorView view;
    private UserModel userModel;
    private OneKeyControl control;
    /**
     * Set only in onKeysLoaded: true once the control accepted a non-empty key string.
     */
    private boolean keysLoaded;

    public OpenDoorPresenterImpl(OpenDoorView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    @Override
    public void init() {
        view.initListener();
        control = view.initOneKeyControl();
        prepareScan();
        // prepareScan runs first, so with no control the screen still moves from the scanning look
        // to the failure look.
        if (control == null) {
            onOpenFailed();
            return;
        }
        loadKeys();
    }

    private void loadKeys() {
        UserBean user = userModel.getUser();
        // onOpenFailed sets its own hint, so the login hint is set after it to replace that hint.
        if (user == null) {
            onOpenFailed();
            view.tvHintText("请先登录账号");
            return;
        }
        // 钥匙按手机号下发，每次请求带一个新的随机数
        view.getKeyDoors(user.getMobile(), UUID.randomUUID().toString().replace("-", ""));
    }

    @Override
    public void prepareScan() {
        view.flWaterVisible(View.VISIBLE);
        view.tvRetryVisible(View.GONE);
        view.tvTitleText("正在开门");
        view.tvTitleColor(R.color.black);
        view.tvHintText("请将手机靠近门禁");
        view.tvHintColor(R.color.mySubTitle);
    }

    @Override
    public void startScan() {
        if (control == null) {
            onOpenFailed();
        } else if (!keysLoaded) {
            loadKeys();
        } else {
            control.startScan();
        }
    }

    @Override
    public void onOpenFailed() {
        view.flWaterVisible(View.GONE);
        view.tvRetryVisible(View.VISIBLE);
        view.tvTitleText("开门失败");
        view.tvTitleColor(R.color.selectWarn);
        view.tvHintText("请靠近门禁后重试");
        view.tvHintColor(R.color.mySubTitle);
    }

    @Override
    public void onKeysLoaded(String keys) {
        // Empty keys skip setKeys, and setKeys returning false also counts as no keys. control is
        // non-null here, because loadKeys is only reached once init or startScan has found a
        // control.
        keysLoaded = !BaseUtils.isEmpty(keys) && control.setKeys(keys);
        if (!keysLoaded) {
            onOpenFailed();
            // Set after onOpenFailed so this hint replaces the generic one.
            view.tvHintText("没有获取到钥匙");
            return;
        }
        control.startScan();
    }
}
