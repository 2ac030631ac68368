/*
 * Holds a top goods category with the same four string fields as TopKindsBean, plus the list of
 * GoodsBean items that belong to it.
 */
package tw.solvetro.android.bean.shop;

import java.util.List;

import tw.solvetro.android.bean.business.GoodsBean;

/**
 * @Description:顶级商品分类
 */
public class TopGoodsBean {
	private String TypeID;
	private String TypeName;
	private String Icon;
	private String Remark;
	// 级联的商品列表
	private List<GoodsBean> Goods;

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

	/**
	 * Returns the stored list itself, which is null until setGoods is called, so edits made
	 * through it change this object.
	 */
	public List<GoodsBean> getGoods() {
		return Goods;
	}

	public void setGoods(List<GoodsBean> goods) {
		Goods = goods;
	}
}
