/*
 * Represents one shopping-cart line. It holds the cart key, resource ID, name and image, the
 * quantity and count text, and the sale, discount and group-buy prices. It also holds the business
 * and its nature, coupon support and its cap, a selection flag and a list of PropertyDetailBean
 * entries. Accessors only store and return values: nothing here computes a line total or picks
 * among the three prices. Field declarations are scattered between the accessors, but all are
 * ordinary instance fields of the same object.
 */
package tw.solvetro.android.bean;

import java.util.List;

public class ShopCartInfoBean {

	private String Id;// 购物车主键
	private String ResourcesID;
	private int Number;// 购物数量
	private String ResourcesName;
	private double ResourcesSalePrice;
	private int CorpId;
	private double GroupBuyPrice;//团购价

	public int getCorpId() {
		return CorpId;
	}

	public void setCorpId(int corpId) {
		CorpId = corpId;
	}

	/**
	 * IsSupportCoupon is an int flag returned as stored; its paired cap, MaximumCouponMoney, reads
	 * 0.0 when unset.
	 */
	public int getIsSupportCoupon() {
		return IsSupportCoupon;
	}

	public void setIsSupportCoupon(int isSupportCoupon) {
		IsSupportCoupon = isSupportCoupon;
	}

	public double getMaximumCouponMoney() {
		return MaximumCouponMoney;
	}

	public void setMaximumCouponMoney(double maximumCouponMoney) {
		MaximumCouponMoney = maximumCouponMoney;
	}

	private int IsSupportCoupon;
	private double MaximumCouponMoney;


	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public int getNumber() {
		return Number;
	}

	public void setNumber(int number) {
		Number = number;
	}

	public String getResourcesName() {
		return ResourcesName;
	}

	public void setResourcesName(String resourcesName) {
		ResourcesName = resourcesName;
	}

	public double getResourcesSalePrice() {
		return ResourcesSalePrice;
	}

	public void setResourcesSalePrice(double resourcesSalePrice) {
		ResourcesSalePrice = resourcesSalePrice;
	}

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}

	/**
	 * ResourcesCount is a string while Number is an int, so comparing the two needs a parse by the
	 * caller.
	 */
	public String getResourcesCount() {
		return ResourcesCount;
	}

	public void setResourcesCount(String resourcesCount) {
		ResourcesCount = resourcesCount;
	}

	private String Img;
	private String ResourcesCount;
	private String BussId;
	/**
	 * Defaults to false and no constructor sets it, so each new line starts unselected.
	 */
	private boolean isSelect = false;

	public String getBussId() {
		return BussId;
	}

	public void setBussId(String bussId) {
		this.BussId = bussId;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getResourcesID() {
		return ResourcesID;
	}

	public void setResourcesID(String resourcesID) {
		this.ResourcesID = resourcesID;
	}

	public String getBussName() {

		return BussName;
	}

	public void setBussName(String bussName) {
		this.BussName = bussName;
	}

	private String BussName;

	public double getResourcesDisCountPrice() {
		return ResourcesDisCountPrice;
	}

	public void setResourcesDisCountPrice(double resourcesDisCountPrice) {
		ResourcesDisCountPrice = resourcesDisCountPrice;
	}

	private double ResourcesDisCountPrice;

	public double getGroupBuyPrice() {
		return GroupBuyPrice;
	}

	public void setGroupBuyPrice(double groupBuyPrice) {
		GroupBuyPrice = groupBuyPrice;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes are visible through this bean; it
	 * is null until set.
	 */
	public List<PropertyDetailBean> getProperty() {
		return Property;
	}

	public void setProperty(List<PropertyDetailBean> property) {
		Property = property;
	}

	private List<PropertyDetailBean> Property;

	/**
	 * 商家属性
	 */
	private String BussNature;

	public String getBussNature() {
		return BussNature;
	}

	public void setBussNature(String bussNature) {
		BussNature = bussNature;
	}

}
