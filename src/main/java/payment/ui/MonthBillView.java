package payment.ui;

import java.util.List;

import tw.solvetro.android.bean.MonthBillBean;

public interface MonthBillView {
    void showLoading();
    void hideLoading();
    void showMsg(String msg);

    void showBills(List<MonthBillBean> mBeans);

    void showMonth(String monthText);

    void setEmptyVisible(int visible);

    /**
     * 显示详情参数信息(账单参数)
     */
    void showBillDetail(String myRoom, String date, String costName, String payAmount, String total_text);
}
