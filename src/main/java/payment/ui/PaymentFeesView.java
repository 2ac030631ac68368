/*
 * Declares a fee payment screen: it loads arrears and score exchange data, lists arrears behind a
 * select-all box, and shows totals, the waived amount, the late fee and the score deduction text.
 * It then moves on to score exchange or payment, with pull-to-refresh around the loading. Its
 * visibility setters take an int flag, while setSelectAllChecked takes a boolean.
 */
package payment.ui;

import java.util.List;

import tw.solvetro.android.bean.PayMentFeesBean;
import tw.solvetro.android.bean.myScore.CanUseScoreFeesSum;

public interface PaymentFeesView {
    //    设置缴费按钮点击
    void initPayButton();

    //    跳转积分抵扣页面
    void toScoreExchange(List<CanUseScoreFeesSum> pays);

    //    设置应缴总额及减免金额
    void showAmounts(double totalAmount,double waivedAmount);

    //    跳转支付页面
    void goToPay(double totalAmount, String roomID, String feeIDS, String custID, double totalLateFeeAmount, int score);

    //    获取欠费信息
    void showArrearsList(List<PayMentFeesBean> pays);

    void setArrearsVisible(int visible);

    //    设置积分抵扣金额文字
    void setScoreMoneyText(String scoreMoneyText);

    //设置全选框勾选状态
    void setSelectAllChecked(boolean checked);

    //    消息提示
    void showMsg(String str);

    //    设置下拉刷新
    void initRefresh();

    //    结束下拉刷新
    void finishRefresh();

    /**
     * 设置违约金金额文字
     */
    void setLateFeeText(double lateFee);

    //    初始化欠费列表界面
    void initFeesList();

    /**
     * 设置是否显示滞纳金
     */
    void setLateFeeVisible(int i);

    void loadScoreExchange(String userId, String commId);

    void loadArrears(String commId, String custId, String roomId);

    void autoRefresh();

    void setScoreMoneyVisible(int visible);

    void initFeesAdapter();
}
