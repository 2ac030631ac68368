package app.payment.contract;

import java.util.List;

import tw.solvetro.android.bean.PayMent.PaymentFeesNewBean;

/**
 * Contracts for the two payment tabs. FeesView covers outstanding fees and PrepaymentView covers
 * advance payment.
 */
public interface PaymentContract {

    // current fees contracts
    interface FeesView {
        /**
         * 展现加载
         */
        void onLoadStart();

        /**
         * 展现欠费列表
         */
        void showFeesList(List<PaymentFeesNewBean.FeesBean> fees);

        /**
         * 展现欠费情况
         */
        void showPaymentInfo(PaymentFeesNewBean paymentFeesBean);

        /**
         * 展现空界面
         */
        void showEmpty();

        /**
         * 结束进度条
         */
        void hideProgress();
    }

    // advance payment contracts
    interface PrepaymentView {
        /**
         * 展现加载
         */
        void showLoading();

        /**
         * 结束进度条
         */
        void hideLoading();

        void showDate(String selectedDate);

        void setFeesCount(int size);

        void onLoadFinished();

        void showFeesBeans(List<PaymentFeesNewBean.FeesBean> feesBeans);

        void showRoomName(String roomName);

        void showPayInfo(String fees, String feesId, String custId, String cost);

        void showSelectedCount(int count);

        /**
         * Hands the pay page everything it needs in one call. Amounts and late fees are doubles,
         * and ids are strings.
         */
        void goToPayPage(double amount, String custId, String cost, String fees, double latefees, int erpScore, String payItemName);

        void showMsg(String msg);
    }


}
