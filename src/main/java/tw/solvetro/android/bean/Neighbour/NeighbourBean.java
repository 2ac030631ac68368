/*
 * Holds one neighbourhood post or one category as read from the server, read-only. Which fields
 * matter depends on the list it came from: a post uses the author, title, dates, images and
 * counters, while a category uses its name, image and SortIndex. Fields that do not belong to that
 * kind carry no meaning and should not be read.
 */
package tw.solvetro.android.bean.Neighbour;

/**
 * 邻里帖子实体类: a chat, circle or second-hand post, and also a circle or market category
 * (ID, CircleName/MarketName, CircleImage/MarketImage, SortIndex). Images is a comma-separated
 * list of picture URLs.
 */
public class NeighbourBean {
    private String ID;
    private String UserID;
    private String UserName;
    private String UserPic;
    private String Title;
    private String PubDate;
    private String LastEditDate;
    /**
     * Split on commas to get each URL; String.split on an empty string gives one empty element,
     * not none.
     */
    private String Images;
    private String Quality;
    private String CommunityID;
    private String TypeID;
    private String CircleName;
    private String CircleImage;
    private String MarketName;
    private String MarketImage;
    /**
     * An int, so this bean cannot hold a fractional price.
     */
    private int Price;
    /**
     * The counters are a snapshot from the server's reply; with no setters they do not change when
     * the user likes or comments locally.
     */
    private int AgreeCount;
    private int CommentCount;
    private int ReadCount;
    /** 1 when the current user likes the post, else 0. */
    private int IsAgree;
    private int SortIndex;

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

    public String getTitle() {
        return Title;
    }

    public String getPubDate() {
        return PubDate;
    }

    public String getLastEditDate() {
        return LastEditDate;
    }

    public String getImages() {
        return Images;
    }

    public String getQuality() {
        return Quality;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public String getCircleName() {
        return CircleName;
    }

    public String getCircleImage() {
        return CircleImage;
    }

    public String getMarketName() {
        return MarketName;
    }

    public String getMarketImage() {
        return MarketImage;
    }

    public int getPrice() {
        return Price;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public int getIsAgree() {
        return IsAgree;
    }

    public int getSortIndex() {
        return SortIndex;
    }
}
