/*
 * Holds a user's display name, mobile number and head image reference, each a string passed
 * straight through its getter and setter without checks.
 */
package tw.solvetro.android.bean;

public class PhoneBean {
    private String UserName;
    private String MobileTel;
    private String HeadImg;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobileTel() {
        return MobileTel;
    }

    public void setMobileTel(String mobileTel) {
        MobileTel = mobileTel;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }
}
