/*
 * Mutable holder for one person entry: name, picture string, mobile, relation ID and two int
 * codes, Locked and Identity. toString joins every field into a single line.
 */
package tw.solvetro.android.bean.house;

/**
 * Function: 家人同住实体类
 */
public class HousePresentBean {

    private String Name;
    private String UserPic;
    /**
     * Locked and Identity are plain ints that default to 0, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int Locked;
    private String ReletionId;
    private String Mobile;
    private int Identity;


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String userPic) {
        UserPic = userPic;
    }

    public int getLocked() {
        return Locked;
    }

    public void setLocked(int locked) {
        Locked = locked;
    }

    public String getReletionId() {
        return ReletionId;
    }

    public void setReletionId(String reletionId) {
        ReletionId = reletionId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getIdentity() {
        return Identity;
    }

    public void setIdentity(int identity) {
        Identity = identity;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes and ints without them, and a null string prints
        // as null; for example Name "A" and Locked 1 with nothing else set gives
        // HousePresentBean{Name='A', UserPic='null', Locked=1, ReletionId='null', Mobile='null',
        // Identity=0}.
        return "HousePresentBean{" +
                "Name='" + Name + '\'' +
                ", UserPic='" + UserPic + '\'' +
                ", Locked=" + Locked +
                ", ReletionId='" + ReletionId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Identity=" + Identity +
                '}';
    }
}
