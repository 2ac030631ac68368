/*
 * Declares a monthly bill screen that sets up a month input and a bill list, loads one month's
 * bills and shows them.
 */
package payment.ui;

import java.util.List;

import tw.solvetro.android.bean.MonthBillBean;

public interface MonthBillView {
    void initMonthInput();
    void initBillList();
    void showMsg(String msg);

    void showBills(List<MonthBillBean> mBeans);

    void showMonth(String monthText);

    void setMonthVisible(int visible);

    /**
     * 加载该月账单
     */
    void loadBills(String custId, String commId, String roomId, String monthFirst, String monthLast);
}
