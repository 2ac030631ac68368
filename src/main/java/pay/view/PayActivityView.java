/*
 * Declares a pay screen: loading and reloading arrears, taking fee selection changes and score
 * exchange data, using score, paying, and receiving activity results, resume events and refresh
 * completion.
 */
package pay.view;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.PayMentFeesBean;
import tw.solvetro.android.bean.myScore.ScoreExchangeBean;

public interface PayActivityView {
    void finishRefresh();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void init();

    void useScore();

    void toPay();

    void loadData();

    void setArrearsList(List<PayMentFeesBean> bean);

    void reload();

    void setScoreExchange(ScoreExchangeBean data);

    void onFeesSelectChanged(List<PayMentFeesBean> bean);

    void onPageResume();
}
