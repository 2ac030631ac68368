/*
 * Mutable data holder for one notice entry, made of five strings and two int flags. Each value is
 * read and written through a plain getter and setter, with no checks or conversion.
 */
package tw.solvetro.android.bean.Notify;

/**
 * Unlike the sign-up and order beans, this class does not implement Serializable, so it cannot go
 * through Java object serialization as it is.
 */
public class ShangTopNoticeBean {
    private String IID;//活动ID
    private String Title;//活动主题

    private String Image;//	图片
    private String PubDate;//	开始时间
    /**
     * Both flags are primitive ints, so an unset flag reads as 0, not null. Nothing in this class
     * fixes which numbers mean what.
     */
    private int IsActivity;//	是否是活动
    private int IsEnd;//	活动状态
    private String Version;

    public String getIID() {
        return IID;
    }

    public void setIID(String IID) {
        this.IID = IID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String pubDate) {
        PubDate = pubDate;
    }

    public int getIsActivity() {
        return IsActivity;
    }

    public void setIsActivity(int isActivity) {
        IsActivity = isActivity;
    }

    public int getIsEnd() {
        return IsEnd;
    }

    public void setIsEnd(int isEnd) {
        IsEnd = isEnd;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
