/*
 * One goods row from a shop list or a search, read-only. Both prices are doubles, so summing them
 * can pick up binary rounding, and Img holds several addresses.
 */
package tw.solvetro.android.bean;

/**
 * 商城商品列表项（店铺商品、搜索结果）
 */
public class ShopBean {

    private String ResourcesID;
    private String ResourcesName;
    /**
     * 图片，多张以逗号分隔
     */
    private String Img;
    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;

    public String getResourcesID() {
        return ResourcesID;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public String getImg() {
        return Img;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }
}
