package app.payment.contract;

import java.util.List;

import tw.solvetro.android.bean.PayMent.PaymentFeesNewBean;

/**
 * Contracts for the current-fees tab (CurrentFeesFragment2). FeesView is the presenter side
 * (PaymentFeesPresenter) and PrepaymentView is the view side.
 */
public interface PaymentContract {

    // current fees presenter
    interface FeesView {
        /**
         * 初始化界面并加载欠费
         */
        void init();

        /**
         * 按选中的费项计算总额与违约金
         */
        void onFeesSelectChanged(List<PaymentFeesNewBean.FeesBean> fees);

        /**
         * 展现欠费情况
         */
        void showPaymentInfo(PaymentFeesNewBean paymentFeesBean);

        /**
         * 加载欠费
         */
        void loadFees();

        /**
         * 校验选中费项并跳转支付
         */
        void pay();
    }

    // current fees view
    interface PrepaymentView {
        void initFeesList();

        void initPayButton();

        void setLateFeeText(String lateFeeText);

        void setLateFeeVisible(int visible);

        void initRefresh();

        void showFeesBeans(List<PaymentFeesNewBean.FeesBean> feesBeans);

        void setCost(String cost);

        void loadFees(String commId, String custId, String roomId, String userId);

        void setEmptyVisible(int visible);

        /**
         * Hands the pay page everything it needs in one call. Amounts and late fees are doubles,
         * and ids are strings.
         */
        void goToPayPage(double amount, String custId, String cost, String fees, double latefees, int erpScore, String payItemName);

        void showMsg(String msg);
    }


}
