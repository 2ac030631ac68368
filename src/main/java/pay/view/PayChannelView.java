package pay.view;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.AliPayInfoBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.WxPayInfoBean;

public interface PayChannelView {
    void paySuccess();

    /**
     * Opens score exchange when deduction is allowed; the two ints are the point balance and the
     * exchange ratio.
     */
    void toScoreExchange(int pointBalance, boolean allowDeduction, int exchangeRatio); //积分抵扣

    void selectChannel(int channel);//选择缴费方式

    void startAliPay(AliPayInfoBean payInfo);

    void showPermissions(List<PermissionBean> beans);// 获取权限

    void startUnionPay(String response);

    void useScore();

    void showWxPayInfos(List<WxPayInfoBean> beans);

    void checkPendingPayment();

    void handleWxPayResult(Intent intent);

    void payLock();

    void handleAliPayResult(String msg);

    void showAliPayInfos(List<AliPayInfoBean> beans);

    /**
     * Reads the launch intent: shop purchase or property fees.
     */
    void initIntent(Intent intent);

    void payForBankABC(String orderNo);

    void pay();

    void showPayResult(String result);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
