package pay.view;

import java.util.List;

import tw.solvetro.android.bean.PayMentHistoryBean;

public interface PaymentHistoryView {

    /**
     * The end month comes first and the start month second. Keep this order when calling.
     */
    void showRange(String monthText_end, String monthTime_start);

    void showHistory(List<PayMentHistoryBean> histories);

    void showLoading();

    void hideLoading();

}
