/*
 * Pairs the points-deduction screen with its presenter. The presenter picks which rule request the
 * view makes, works out the limits from the returned rules and checks the points typed in. It then
 * hands the confirmed points and amount back through the view.
 */
package score.contract;

import android.content.Intent;

import tw.solvetro.android.bean.myScore.DeductionRuleForFees;

public interface PointDeductionContract {
    interface PointDeductionView{
        void initListener();

        void setQueryMoney(String money);

        void exit();

        void setScoreText(String score);

        void setScoreRateText(String rate);

        void showMsg(String msg);

        void getPointDeductionRuleAboutPropertyFees(String userId,String comId);

        void getPointDeductionRuleAboutGoods(String userId,int corpId);

        void toCurrentFeesFragment(int pointsToUse, double deductionAmount);
    }

    interface PointDeductionPresenter {
        void loadRules();

        void calculateDiscount(DeductionRuleForFees data);

        void init(Intent intent);

        void onPointsInput(String s);

        void onConfirm(String text);
    }
}
