/*
 * Declares a profile-edit screen's operations: setters for head image, email, sex, name and
 * birthday, head-image change and crop, a save taking every edited field, and progress and message
 * display.
 */
package app.account.ui;

public interface ProfileEditView {

    void setHeadImg(String headImgUrl);
    void setClipImg(String path);
    void setEmail(String email);
    void setSex(boolean isMale);
    void setUserName(String realName);
    void setBirthDay(String birthDay);
    void changeHeadImg();
    void initEtBirthDay();
    void onSave(String realName, String email, String sex, String birthDay, String iconUrl);

    void clipHeadImg(String photoPath);

    void showProgress();
    void hideProgress();
    void showMsg(String msg);
}
