package paycontract;

import java.util.List;

import tw.solvetro.android.bean.PayMentHistoryBean;

/**
 * View contract for payment history. loadHistory takes the query filters, and showHistory or
 * showEmpty displays the outcome.
 */
public interface PaymentHistoryView {
    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 关闭加载框
     */
    void hideLoading();
    /**
     * 显示提示框
     * @param msg 消息内容
     */
    void showMsg(String msg);

    /**
     * 界面初始化
     */
    void initView();

    /**
     * 加载历史记录
     */
    void loadHistory(String custId, String commId, String roomId, String billType, String logoutLev);

    /**
     * 历史数据展示
     */
    void showHistory(List<PayMentHistoryBean> list);

    /**
     * 没有数据展示方法
     */
    void showEmpty();
}
