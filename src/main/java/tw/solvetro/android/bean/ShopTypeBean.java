/*
 * One goods category with its id and name; unlike most beans here it has setters, so callers can
 * fill one without the server.
 */
package tw.solvetro.android.bean;

/**
 * 商品分类
 */
public class ShopTypeBean {

    private String ResourcesTypeID;
    private String ResourcesTypeName;

    public String getResourcesTypeID() {
        return ResourcesTypeID;
    }

    public void setResourcesTypeID(String resourcesTypeID) {
        ResourcesTypeID = resourcesTypeID;
    }

    public String getResourcesTypeName() {
        return ResourcesTypeName;
    }

    public void setResourcesTypeName(String resourcesTypeName) {
        ResourcesTypeName = resourcesTypeName;
    }
}
