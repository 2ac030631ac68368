/*
 * Declares a password-reset screen's operations: verification-code request, countdown and fill-in,
 * clear controls for code, passwords and mobile, visibility switches for the code area and submit
 * button, then submit, exit and messages.
 */
package app.account.ui;

public interface ResetPwdView {
    void initEditText();
    void initReceiver();

    void getVCode(String mobile);
    void setVerifyVisible(int visible);
    void showVCodeCountDown();
    void hideVCodeCountDown();
    void setVCodeText(String text);
    void setEtVCode(String code);

    void showCleanVCode();
    void hideCleanVCode();
    void cleanVCode();
    void showCleanPwd();
    void hideCleanPwd();
    void cleanPwd();
    void showCleanRePwd();
    void hideCleanRePwd();
    void cleanRePwd();
    void showCleanMobile();
    void hideCleanMobile();
    void cleanMobile();

    void hideBoard();
    void setSubmitVisible(int visible);
    void submit(String mobile, String vCode);

    void exit();
    void showMsg(String msg);
}
