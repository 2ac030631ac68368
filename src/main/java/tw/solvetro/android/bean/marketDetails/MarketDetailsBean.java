package tw.solvetro.android.bean.marketDetails;

/**
 * 二手商品详情: the body, prices and contact of one second-hand listing.
 */
public class MarketDetailsBean {
    private String Content;
    private String PubDate;
    private String LinkPhone;
    private String CommName;
    private String CommunityID;
    private int OriginalPrice;
    /** 1 when the current user likes the listing, else 0. */
    private int IsAgree;

    public String getContent() {
        return Content;
    }

    public String getPubDate() {
        return PubDate;
    }

    public String getLinkPhone() {
        return LinkPhone;
    }

    public String getCommName() {
        return CommName;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public int getOriginalPrice() {
        return OriginalPrice;
    }

    public int getIsAgree() {
        return IsAgree;
    }
}
