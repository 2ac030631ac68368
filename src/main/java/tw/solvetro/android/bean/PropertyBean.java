/*
 * One goods attribute with the specs a buyer can choose from; Specs stays null unless it is
 * filled.
 */
package tw.solvetro.android.bean;

import java.util.List;

/**
 * 商品属性（如颜色、规格），每个属性选一项 Specs
 */
public class PropertyBean {

    private String PropertyId;
    private String PropertyName;
    private List<PropertyDetailBean> Specs;

    public String getPropertyId() {
        return PropertyId;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public List<PropertyDetailBean> getSpecs() {
        return Specs;
    }
}
