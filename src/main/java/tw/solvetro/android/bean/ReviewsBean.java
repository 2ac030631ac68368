package tw.solvetro.android.bean;

/**
 * 评论实体类: one comment on a post or article, or one reply to a comment.
 */
public class ReviewsBean {
    private String ID;
    private String UserID;
    private String UserName;
    private String UserPic;
    private String PubDate;
    private String Content;
    /** Number of replies to this comment. */
    private int FollowCount;
    private int AgreeCount;
    /** 1 when the current user likes the comment, else 0. */
    private int IsAgree;

    public String getID() {
        return ID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public String getPubDate() {
        return PubDate;
    }

    public String getContent() {
        return Content;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }

    public int getIsAgree() {
        return IsAgree;
    }
}
