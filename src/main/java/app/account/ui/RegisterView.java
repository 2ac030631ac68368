/*
 * Declares a registration screen's operations: setup, requesting and showing a verification code
 * with a countdown, show, hide and clear controls for each input field, then the register call
 * with progress and messages.
 */
package app.account.ui;

public interface RegisterView {
    void initBundle();
    void initEditText();
    void initReceiver();

    void getVCode(String mobile);
    void setVCodeText(String text);
    void setEtVCode(String code);
    void showVCodeCountDown();
    void hideVCodeCountDown();

    void showCleanMobile();
    void hideCleanMobile();
    void cleanMobile();
    void showCleanVCode();
    void hideCleanVCode();
    void cleanVCode();
    void showCleanPwd();
    void hideCleanPwd();
    void cleanPwd();
    void showCleanRePwd();
    void hideCleanRePwd();
    void cleanRePwd();

    void hideBoard();
    /**
     * Takes token, typeId, accountName and restType in the same order as LoginView.toRegister's
     * last four parameters, with verify appended.
     */
    void registing(String token,String typeId,String accountName,String restType,String verify);
    void showProgressDialog();
    void hideProgressDialog();

    void showMsg(String msg);
}
