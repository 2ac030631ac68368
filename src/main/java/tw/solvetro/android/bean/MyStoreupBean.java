/*
 * One item of the user's favourites, read-only. Id identifies the favourite record itself, while
 * ResourcesID identifies the goods it points to, so the two keys differ and must not be swapped
 * when removing a favourite or opening the goods.
 */
package tw.solvetro.android.bean;

/**
 * 我的收藏
 */
public class MyStoreupBean {

    private String Id;//收藏主键
    private String ResourcesID;//商品ID
    private String Img;//图片，多张以逗号分隔
    private String ResourcesName;
    private String BussName;
    private double ResourcesSalePrice;
    private String ReceiptDate;//收藏时间

    public String getId() {
        return Id;
    }

    public String getResourcesID() {
        return ResourcesID;
    }

    public String getImg() {
        return Img;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public String getBussName() {
        return BussName;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }
}
