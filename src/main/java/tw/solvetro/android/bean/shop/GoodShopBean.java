package tw.solvetro.android.bean.shop;

/**
 * One recommended goods row on the home page. ResourcesID opens its goods page.
 */
public class GoodShopBean {
    private String ResourcesID;
    private String ResourcesName;
    private String Img;
    private String ResourcesSalePrice;

    public String getResourcesID() {
        return ResourcesID;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public String getImg() {
        return Img;
    }

    public String getResourcesSalePrice() {
        return ResourcesSalePrice;
    }
}
