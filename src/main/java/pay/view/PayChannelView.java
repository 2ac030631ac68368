package pay.view;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.AliPayInfoBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.WxPayInfoBean;

public interface PayChannelView {
    void checkPermission();

    /**
     * The outcome of a payment comes back as a boolean, together with two plain int codes.
     */
    void updatePayState(int type, boolean res, int function); //获取缴费状态

    void showChannel(int channel);//获取缴费方式

    void startAliPay(AliPayInfoBean payInfo);

    void showPermissions(List<PermissionBean> beans);// 获取权限

    void showPayUrl(String response);

    void hideLoading();

    void showWxPayInfos(List<WxPayInfoBean> beans);

    void dismissDialog();

    void startPayIntent(Intent intent);

    void finishPage();

    void showPayError(String msg);

    void showAliPayInfos(List<AliPayInfoBean> beans);

    /**
     * Results of intents started here come back through handleActivityResult with Activity-style
     * arguments.
     */
    void startActivityFor(Intent intent);

    void showOrderNo(String orderNo);

    void showLoading();

    void showPayResult(String result);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
