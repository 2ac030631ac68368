package pay.view;

import java.util.List;

import tw.solvetro.android.bean.MonthBillBean;

/**
 * A smaller counterpart of MonthBillView, with no hide, message, empty or detail callbacks.
 */
public interface MonthBillListView {
    void showLoading();

    void showBills(List<MonthBillBean> mBeans);

    void showMonth(String monthText);
}
