package pay.view;

import java.util.List;

import tw.solvetro.android.bean.MonthBillBean;

/**
 * Presenter of the month bill page: init, query one month ("X年Y月"), and take the bills back.
 */
public interface MonthBillListView {
    void init();

    void setBills(List<MonthBillBean> mBeans);

    void queryBill(String monthText);
}
