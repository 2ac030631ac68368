/*
 * One selectable spec of an attribute; equality ignores name and price, so it serves as a set or
 * map key.
 */
package tw.solvetro.android.bean;

/**
 * 商品属性的一项（属性ID:规格ID），Price 为该项加价；同一属性同一规格视为相同
 */
public class PropertyDetailBean {

    private String PropertyId;
    private String SpecId;
    private String SpecName;
    private double Price;

    public String getPropertyId() {
        return PropertyId;
    }

    public String getSpecId() {
        return SpecId;
    }

    public String getSpecName() {
        return SpecName;
    }

    public double getPrice() {
        return Price;
    }

    /**
     * Compares String.valueOf of both ids, so two null ids match as "null" instead of throwing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PropertyDetailBean)) return false;
        PropertyDetailBean other = (PropertyDetailBean) o;
        return String.valueOf(PropertyId).equals(String.valueOf(other.PropertyId))
                && String.valueOf(SpecId).equals(String.valueOf(other.SpecId));
    }

    @Override
    public int hashCode() {
        // Built from the same two ids as equals, so equal beans hash alike; e.g. ids 3 and 7 give
        // "3:7".
        return (PropertyId + ":" + SpecId).hashCode();
    }
}
