package pay.view;

import java.util.List;

import tw.solvetro.android.bean.PayMentHistoryBean;

public interface PaymentHistoryView {

    /**
     * The start date comes first and the end date second, both as "yyyy年M月d日".
     */
    void queryHistory(String start, String end);

    void showHistory(List<PayMentHistoryBean> histories);

    void init();

    void finishRefresh();

}
