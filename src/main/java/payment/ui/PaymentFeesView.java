package payment.ui;

import java.util.List;

import tw.solvetro.android.bean.PayMentFeesBean;
import tw.solvetro.android.bean.myScore.CanUseScoreFeesSum;

/**
 * Screen contract for listing unpaid fees and starting payment. Amounts arrive as double, so
 * rounding and currency text are left to the implementer.
 */
public interface PaymentFeesView {
    //    刷新数据
    void refreshData();

    //    请求积分费用总金额
    void showScoreFees(List<CanUseScoreFeesSum> pays);

    //    设置积分抵扣的总金额
    void showAmounts(double totalAmount,double lateFeeTotal);

    //    跳转支付页面
    void goToPay(double totalAmount, String custID, String roomID, String feeIDS, double totalLateFeeAmount, int i);

    //    获取欠费信息
    void showArrearsList(List<PayMentFeesBean> pays);

    void setArrearsVisible(int visible);

    //    设置总价
    void showTotalText(String total_text);

    //设置滚动刷新
    void setRefreshing(boolean refreshing);

    //    消息提示
    void showMsg(String str);

    //    显示进度等
    void showLoading();

    //    取消进度条
    void hideLoading();

    /**
     * Unlike showAmounts, this carries no late-fee total, so it cannot show the late-fee part on
     * its own.
     */
    void showTotalAmount(double totalAmount);

    //    结束当前界面
    void navigateBack();

    /**
     * 设置是否显示滞纳金
     */
    void setLateFeeVisible(int i);

    void showRoomInfo(String roomName, String CommName);

    void showPaymentInfo(String custName, String Tel, String Address);

    void showEmptyView();

    void setButtonVisible(int visible);

    void dismissDialog();
}
