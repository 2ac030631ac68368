/*
 * Carries one notification message record: its identifiers, heading, issue date, image and content
 * URLs, notice type, a last-item flag and a read marker. Every member is a plain getter or setter
 * with no conversion, so fields keep whatever values are stored, and unset strings stay null and
 * numbers zero.
 */
package tw.solvetro.android.bean;

/**
 * 智慧小区信息实体类
 * 消息提醒
 */
public class NotifyInfoBean {
    private String ContentURL;
    private String InfoID;
    private String Heading;
    private String IssueDate;
    private String ImageUrl;
    private String NoticeType;
    /**
     * Type is an int kept apart from the string NoticeType; the two are stored independently.
     */
    private int Type;
    private int IsEnd;//是否是最后一条消息
    /**
     * IsRead is a long, not a boolean, so callers compare it as a number; unset, it reads 0.
     */
    private long IsRead;
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getIsEnd() {
        return IsEnd;
    }

    public void setIsEnd(int isEnd) {
        IsEnd = isEnd;
    }

    public String getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(String noticeType) {
        NoticeType = noticeType;
    }



    public String getContentURL() {
        return ContentURL;
    }

    public void setContentURL(String contentURL) {
        ContentURL = contentURL;
    }

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String infoID) {
        InfoID = infoID;
    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public long getIsRead() {
        return IsRead;
    }

    public void setIsRead(long isRead) {
        IsRead = isRead;
    }
}
