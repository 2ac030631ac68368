package pay.view;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.PayMentFeesBean;
import tw.solvetro.android.bean.myScore.ScoreExchangeBean;

public interface PayActivityView {
    void refreshData();

    /**
     * Takes the same arguments as Activity.onActivityResult, so a result can be forwarded
     * unchanged.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void showLoading();

    void showConfirm();

    void hideLoading();

    void showEmpty();

    void showPaidFees(List<PayMentFeesBean> bean);

    void dismissDialog();

    void showScoreExchange(ScoreExchangeBean data);

    void showPayFees(List<PayMentFeesBean> bean);

    void navigateBack();
}
