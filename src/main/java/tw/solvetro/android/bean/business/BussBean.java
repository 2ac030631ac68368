/*
 * Mutable holder pairing a string ID with a name; both start null, and each setter simply replaces
 * the stored value.
 */
package tw.solvetro.android.bean.business;

/**
 * 商圈列表实体类
 */
public class BussBean {

    private String BussID;
    private String BussName;

    public String getBussID() {
        return BussID;
    }

    public void setBussID(String bussID) {
        BussID = bussID;
    }

    public String getBussName() {
        return BussName;
    }

    public void setBussName(String bussName) {
        BussName = bussName;
    }
}
