/*
 * Holds a top goods category as four strings: id, name, icon and remark. It matches TopGoodsBean
 * without the nested goods list, so a field added to one is not seen in the other.
 */
package tw.solvetro.android.bean.shop;

public class TopKindsBean {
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
