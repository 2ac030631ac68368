/*
 * Declares the operations a detail screen offers to the code that drives it. They cover loading
 * its info and web content, sign-up, grading, comments with praise counts, share, and showing
 * statistics. Setup methods (initView, initWebView, initListener) are separate from the data and
 * navigation calls, and visibility setters take int values.
 */
package shop.detail;

import tw.solvetro.android.bean.Notify.SignUpBean;

public interface ApplyView {
    void showMsg(String msg);
    void getApplyInfo(String typeId, String ClassCode, String Name, String empty);
    void loadUrl(String url);
    void initView();

    void initWebView();

    void initListener();

    void toSignUpActivity(String activityID, SignUpBean bean);

    void setTvSignUpText(String text);

    void getInfoStatistics(String gsid, String activityKey);

    void setTvDiscussSumText(String raters);

    void setTvLaudSumText(String assess);

    void setTvGradeText(String avgScore);

    void toGradeActivity(String gsid, SignUpBean bean);

    void toCommendActivity(String gsid, int courseID);
    void addComment(String ActivityKey, String getPraise, String getNoPraise, int assessInt, String content);
    void shareDialog(String activityName);

    void setLlShopBarVisible(int visibility);

    void setLlSignUpVisible(int visibility);
    void setImLoad(int res);
    void setAgreeInfo(String getPraise, String getNoPraise, int count);
}
