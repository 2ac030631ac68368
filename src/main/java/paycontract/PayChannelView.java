/*
 * Declares what a payment channel screen exposes to its presenter. It covers checks and switches
 * for each channel, selection marks, and several overloaded order calls per channel that differ by
 * the ids and fee data they carry. It also declares the launch calls fed with prepared channel
 * data and the outcome callbacks for success, wait, fail, error, cancel and lock.
 */
package paycontract;

import android.content.Context;

import app.fees.PaymentPresenter;

import tw.solvetro.android.bean.WxPayInfoBean;

public interface PayChannelView {
    void showMsg(String msg);

    void setAmount(double amount);

    void getControlAboutGoodsFees(String customerId, int scoreType);

    void getBussPermission(String customerId);

    /**
     * The isInstall methods return a boolean to the caller, while the isEnable methods take one
     * and return nothing, so they act as setters despite their names.
     */
    boolean isInstallABCAPP();

    void isEnableABCPay(boolean b);

    boolean isInstallWchat();

    void isEnableWChatPay(boolean b);

    void isEnableLinePay(boolean isEnable);

    /**
     * Two forms: one builds the order from room, fee string and total amount, the other works from
     * an existing bill number only.
     */
    void UnionPay(String customerId, String commId, String roomId, String feeStr, double totalAmount);

    void UnionPay(String customerId, String commId, String billNo);

    /**
     * The four WchatPay overloads differ in how the order is identified: by room and fee string,
     * by cost ids and total, by bill and apply ids with upload count, or by an order number alone;
     * accType is an int in some and a String in others.
     */
    void WchatPay(String customerId, String commId, String roomId, int accType, String feeStr);

    void WchatPay(String customerId, String commId, String roomId, String feeStr, double totalAmount, int accType, String payWay, long costNum, long costId);

    void WchatPay(String customerId, String commId, String roomId, String feeStr, String payWay, String accType, String billNo, int applyId, int uploadTimes, int payType);

    void WchatPay(String orderNo, int payType);

    /**
     * Mirrors the WchatPay overloads, except that the second form takes a bill number and apply id
     * in place of accType and fee string.
     */
    void AliPay(String customerId, String commId, String roomId, String feeStr, double totalAmount, int accType, String payWay, long costNum, long costId);

    void AliPay(String customerId, String commId, String roomId, String billNo, int applyId);

    void AliPay(String customerId, String commId, String roomId, String feeStr, String payWay, String accType, String billNo, int applyId, int uploadTimes, int payType);

    void AliPay(String orderNo, int payType);

    void PayForBankABC(String billNo);

    void UnderLinePay(String customerId, String commId, String roomId, String feeStr, String payWay, String accType, String billNo, int applyId, int uploadTimes);

    void UnderLinePay(String billNo);


    /**
     * Exposes an Android Context so that code holding only this interface can reach platform
     * services.
     */
    Context getContext();

    void getCouponBalance(String customerId,boolean enable);
    void setTvSubjectValue(String payType);

    void setTvBalanceText(String text);

    void setTvSubject(String text);

    void setIvUnionPaySelectVisible(int visible);

    void setIvWchatPaySelectVisible(int visible);

    void setIvAliPaySelectVisible(int visible);

    void setIvABCPaySelectVisible(int visible);

    void setIvUnderLineSelectVisible(int visible);

    void setIvScoreSelectVisible(int visible);


    void isEnableAliPay(boolean b);

    void isEnableUnionPay(boolean b);

    /**
     * Each launch call receives a different input: a sign string, a response string, or a
     * WxPayInfoBean.
     */
    void startAliPay(String sign);

    void startUnionPay(String responseInfo);

    void startWchatPay(WxPayInfoBean wxPayInfoBean);

    void setScoreTextVisible(boolean visible);

    void setScoreMoneyVisible(int visible);

    void setScoreMoneyText(String payTypeText);

    /**
     * Error, cancel, fail and wait all carry the bill, customer and community ids; payLock takes
     * nothing and paySuccess takes a single int.
     */
    void payErr(String billNo, String custId, String commId);

    void payCancel(String billNo, String custId, String commId);



    void payFail(String billNo, String custId, String commId);

    void payLock();

    void paySuccess(int mPref);

    void payWait(String billNo, String custId, String commId);

    /**
     * The callback type is nested in app.fees.PaymentPresenter, so this contract depends on that
     * class.
     */
    void queryRZNHOrderStatus(String billNo, String transId, String custId, String commId, PaymentPresenter.RznhQueryCallback callback);

    void RZNHWchatPay(int accType, String custId, String commId, String roomId, String feeStr);

    void payExist();

    void dataErr(String msg);

    void toScoreExchangeActivity(double score);
}
