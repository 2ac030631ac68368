/*
 * Mutable holder for one goods record: an owner ID, the goods ID and two names, an image string,
 * three flag strings, three price strings and a sold count. Every accessor reads or writes its
 * field directly, with no validation or conversion.
 */
package tw.solvetro.android.bean.business;

/**
 * 商品信息实体类
 */
public class GoodsBean {

    private String BussID;

    private String GoodsID;

    private String GoodsName;

    private String GoodsSimpleName;

    private String GoodsImg;

    /**
     * IsGroupBuy, like IsHot and IsRecommend, is kept as a String rather than a boolean, so
     * callers must compare its text themselves; it stays null until set.
     */
    private String IsGroupBuy;

    /**
     * All three prices stay Strings, so any arithmetic or comparison needs the caller to parse
     * them, which fails on null or non-numeric text.
     */
    private String SalePrice;

    private String DiscountPrice;

    private String ActualPrice;

    private String IsHot;

    private String IsRecommend;

    /**
     * SoldCount is the only numeric field here; as a primitive long it defaults to 0 rather than
     * null when never set.
     */
    private long SoldCount;

    public String getBussID() {
        return BussID;
    }

    public void setBussID(String bussID) {
        BussID = bussID;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsSimpleName() {
        return GoodsSimpleName;
    }

    public void setGoodsSimpleName(String goodsSimpleName) {
        GoodsSimpleName = goodsSimpleName;
    }

    public String getGoodsImg() {
        return GoodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        GoodsImg = goodsImg;
    }

    public String getIsGroupBuy() {
        return IsGroupBuy;
    }

    public void setIsGroupBuy(String isGroupBuy) {
        IsGroupBuy = isGroupBuy;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getActualPrice() {
        return ActualPrice;
    }

    public void setActualPrice(String actualPrice) {
        ActualPrice = actualPrice;
    }

    public String getIsHot() {
        return IsHot;
    }

    public void setIsHot(String isHot) {
        IsHot = isHot;
    }

    public String getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        IsRecommend = isRecommend;
    }

    public long getSoldCount() {
        return SoldCount;
    }

    public void setSoldCount(long soldCount) {
        SoldCount = soldCount;
    }
}
