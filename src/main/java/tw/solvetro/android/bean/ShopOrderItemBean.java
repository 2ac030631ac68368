/*
 * Serializable description of one item in a shop order. It holds the resource identity and name,
 * quantity, line amount, sale, discount and group prices, coupon data, two offset amounts, a memo
 * and a list of chosen specification options. Every accessor returns or stores its field as is,
 * and no amount is derived from another. The nested PropertyBean is static and Serializable, so
 * the option list is written out along with the item.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;
import java.util.List;

public class ShopOrderItemBean implements Serializable {

    private String ResourcesID;
    private String ResourcesName;
    private String RpdCode;
    /**
     * Stored independently of Quantity and the price fields. For example, Quantity 2 and
     * ResourcesSalePrice 10.0 do not force DetailAmount to 20.0.
     */
    private double DetailAmount;
    private int Quantity;
    private String Img;

    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;

    /**
     * IsGroupBuy and IsSupportCoupon are strings rather than booleans, so callers must compare
     * text. This class does not define which values they accept.
     */
    private String IsGroupBuy;
    private double GroupPrice;
    private String IsSupportCoupon;
    private double MaximumCouponMoney;

    /**
     * The getter returns this list reference, which is null until set. Serializing the item also
     * needs the list instance assigned here to be serializable.
     */
    private List<PropertyBean> Property;

    public String getResourcesID() {
        return ResourcesID;
    }

    public void setResourcesID(String resourcesID) {
        ResourcesID = resourcesID;
    }

    public double getOffsetMoney2() {
        return OffsetMoney2;
    }

    public void setOffsetMoney2(double offsetMoney2) {
        OffsetMoney2 = offsetMoney2;
    }

    /**
     * Declared after its accessors, which Java allows. OffsetMoney2 and OffsetMoney are separate
     * values, and no relation between them is enforced here.
     */
    private double OffsetMoney2;

    public String getRpdMemo() {
        return RpdMemo;
    }

    public void setRpdMemo(String rpdMemo) {
        RpdMemo = rpdMemo;
    }

    /**
     * Free-text memo, stored and returned unchanged, with null allowed.
     */
    private String RpdMemo;

    public double getOffsetMoney() {
        return OffsetMoney;
    }

    public void setOffsetMoney(double offsetMoney) {
        OffsetMoney = offsetMoney;
    }

    private double OffsetMoney;

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public void setResourcesSalePrice(double resourcesSalePrice) {
        ResourcesSalePrice = resourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public void setResourcesDisCountPrice(double resourcesDisCountPrice) {
        ResourcesDisCountPrice = resourcesDisCountPrice;
    }

    public String getIsGroupBuy() {
        return IsGroupBuy;
    }

    public void setIsGroupBuy(String isGroupBuy) {
        IsGroupBuy = isGroupBuy;
    }

    public double getGroupPrice() {
        return GroupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        GroupPrice = groupPrice;
    }

    public String getIsSupportCoupon() {
        return IsSupportCoupon;
    }

    public void setIsSupportCoupon(String isSupportCoupon) {
        IsSupportCoupon = isSupportCoupon;
    }

    public double getMaximumCouponMoney() {
        return MaximumCouponMoney;
    }

    public void setMaximumCouponMoney(double maximumCouponMoney) {
        MaximumCouponMoney = maximumCouponMoney;
    }

    public String getRpdCode() {
        return RpdCode;
    }

    public void setRpdCode(String rpdCode) {
        RpdCode = rpdCode;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public double getDetailAmount() {
        return DetailAmount;
    }

    public void setDetailAmount(double detailAmount) {
        DetailAmount = detailAmount;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public void setResourcesName(String resourcesName) {
        ResourcesName = resourcesName;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public List<PropertyBean> getProperty() {
        return Property;
    }

    public void setProperty(List<PropertyBean> property) {
        Property = property;
    }

    public static class PropertyBean implements Serializable {

        private String PropertyId;
        private String SpecId;
        private String SpecName;
        /**
         * Price is an int while the item-level prices are doubles. Any fractional part is lost
         * when a caller narrows a double to pass it to setPrice: for example, 9.9 cast to int
         * becomes 9.
         */
        private int Price;

        public String getPropertyId() {
            return PropertyId;
        }

        public void setPropertyId(String propertyId) {
            PropertyId = propertyId;
        }

        public String getSpecId() {
            return SpecId;
        }

        public void setSpecId(String specId) {
            SpecId = specId;
        }

        public String getSpecName() {
            return SpecName;
        }

        public void setSpecName(String specName) {
            SpecName = specName;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }
    }
}
