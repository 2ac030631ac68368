package paycontract;

import java.util.List;

import tw.solvetro.android.bean.PayMentHistoryBean;

/**
 * View contract for payment history. loadHistory takes the query filters, and showHistory
 * displays the outcome; finishRefresh ends the pull-to-refresh.
 */
public interface PaymentHistoryView {
    /**
     * 设置开始、结束日期及其选择框
     */
    void initDateInputs();

    /**
     * 初始化历史记录列表
     */
    void initHistoryList();
    /**
     * 显示提示框
     * @param msg 消息内容
     */
    void showMsg(String msg);

    /**
     * 设置下拉刷新
     */
    void initRefresh();

    /**
     * 加载历史记录
     */
    void loadHistory(String custId, String commId, String roomId, String beginDate, String endDate);

    /**
     * 历史数据展示
     */
    void showHistory(List<PayMentHistoryBean> list);

    /**
     * 结束下拉刷新
     */
    void finishRefresh();
}
