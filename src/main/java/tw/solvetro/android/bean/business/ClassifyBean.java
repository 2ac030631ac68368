/*
 * Mutable holder for one category's four strings (ID, name, icon and remark). Each getter returns
 * the field as last set, and every field stays null until its setter runs.
 */
package tw.solvetro.android.bean.business;

/**
 *分类列表实体类
 */
public class ClassifyBean {

    private String TypeID;

    private String TypeName;

    private String Icon;

    private String Remark;

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
