/*
 * Describes one goods item for display. It holds identity and type IDs, name, short text, index,
 * barcode, code, unit, count and price unit, plus sale and discount prices. It also holds release
 * and schedule flags, a group-buy price and window, payment type, creation date and image. The
 * business's phone, name and nature, a purchase-allowed flag and a list of PropertyBean entries
 * complete it. IsRelease, IsStopRelease, IsGroupBuy and IsBp are strings while AllowBuy is an int,
 * so each is compared in its own type. Dates are kept as strings without parsing, and every method
 * is a direct getter or setter.
 */
package tw.solvetro.android.bean;

import java.util.List;

public class ShopGoodsDetailBean {

	/**
	 * 1 允许购买，0 禁止购买
	 */
	private int AllowBuy;
	private String ResourcesID;
	private String BussId;
	private String ResourcesTypeID;
	private String ResourcesName;
	private String ResourcesSimple;
	private String ResourcesIndex;
	private String ResourcesBarCode;
	private String ResourcesCode;
	private String ResourcesUnit;
	/**
	 * Kept as text, not a number; unset, it reads null rather than 0.
	 */
	private String ResourcesCount;
	private String ResourcesPriceUnit;
	/**
	 * Prices are doubles, so adding several can carry binary rounding; for example 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double ResourcesSalePrice;
	private double ResourcesDisCountPrice;
	/**
	 * These flags are strings kept as received; nothing here relates them to AllowBuy.
	 */
	private String IsRelease;
	private String ScheduleType;
	private String IsStopRelease;

	private String IsGroupBuy;//是否团购（1是，0否）
	private double GroupBuyPrice;//团购价
	private String GroupBuyStartDate;//团购起始时间
	private String GroupBuyEndDate;//团购结束时间

	private String PaymentType;
	private String CreateDate;
	private String IsBp;
	private String Img;
	private String BussMobileTel;

	/**
	 * 商家属性
	 */
	private String BussNature;
	private String BussName;

	/**
	 * Null until setProperty is called, so callers iterating it must handle that case.
	 */
	private List<PropertyBean> Property;


	public String getResourcesID() {
		return ResourcesID;
	}

	public void setResourcesID(String resourcesID) {
		ResourcesID = resourcesID;
	}

	public String getBussId() {
		return BussId;
	}

	public void setBussId(String bussId) {
		BussId = bussId;
	}

	public String getResourcesTypeID() {
		return ResourcesTypeID;
	}

	public void setResourcesTypeID(String resourcesTypeID) {
		ResourcesTypeID = resourcesTypeID;
	}

	public String getResourcesName() {
		return ResourcesName;
	}

	public void setResourcesName(String resourcesName) {
		ResourcesName = resourcesName;
	}

	public String getResourcesSimple() {
		return ResourcesSimple;
	}

	public void setResourcesSimple(String resourcesSimple) {
		ResourcesSimple = resourcesSimple;
	}

	public String getResourcesIndex() {
		return ResourcesIndex;
	}

	public void setResourcesIndex(String resourcesIndex) {
		ResourcesIndex = resourcesIndex;
	}

	public String getResourcesBarCode() {
		return ResourcesBarCode;
	}

	public void setResourcesBarCode(String resourcesBarCode) {
		ResourcesBarCode = resourcesBarCode;
	}

	public String getResourcesCode() {
		return ResourcesCode;
	}

	public void setResourcesCode(String resourcesCode) {
		ResourcesCode = resourcesCode;
	}

	public String getResourcesUnit() {
		return ResourcesUnit;
	}

	public void setResourcesUnit(String resourcesUnit) {
		ResourcesUnit = resourcesUnit;
	}

	public String getResourcesCount() {
		return ResourcesCount;
	}

	public void setResourcesCount(String resourcesCount) {
		ResourcesCount = resourcesCount;
	}

	public String getResourcesPriceUnit() {
		return ResourcesPriceUnit;
	}

	public void setResourcesPriceUnit(String resourcesPriceUnit) {
		ResourcesPriceUnit = resourcesPriceUnit;
	}

	public double getResourcesSalePrice() {
		return ResourcesSalePrice;
	}

	/**
	 * Stores the price unchanged; zero and negative values are not rejected.
	 */
	public void setResourcesSalePrice(double resourcesSalePrice) {
		ResourcesSalePrice = resourcesSalePrice;
	}

	public double getResourcesDisCountPrice() {
		return ResourcesDisCountPrice;
	}

	public void setResourcesDisCountPrice(double resourcesDisCountPrice) {
		ResourcesDisCountPrice = resourcesDisCountPrice;
	}

	public String getIsRelease() {
		return IsRelease;
	}

	public void setIsRelease(String isRelease) {
		IsRelease = isRelease;
	}

	public String getScheduleType() {
		return ScheduleType;
	}

	public void setScheduleType(String scheduleType) {
		ScheduleType = scheduleType;
	}

	public String getIsStopRelease() {
		return IsStopRelease;
	}

	public void setIsStopRelease(String isStopRelease) {
		IsStopRelease = isStopRelease;
	}

	/**
	 * Returns the raw string, so a null or unexpected value reaches the caller unchanged.
	 */
	public String getIsGroupBuy() {
		return IsGroupBuy;
	}

	public void setIsGroupBuy(String isGroupBuy) {
		IsGroupBuy = isGroupBuy;
	}

	public double getGroupBuyPrice() {
		return GroupBuyPrice;
	}

	public void setGroupBuyPrice(double groupBuyPrice) {
		GroupBuyPrice = groupBuyPrice;
	}

	/**
	 * Start and end dates are returned as stored; nothing checks that the start comes before the
	 * end.
	 */
	public String getGroupBuyStartDate() {
		return GroupBuyStartDate;
	}

	public void setGroupBuyStartDate(String groupBuyStartDate) {
		GroupBuyStartDate = groupBuyStartDate;
	}

	public String getGroupBuyEndDate() {
		return GroupBuyEndDate;
	}

	public void setGroupBuyEndDate(String groupBuyEndDate) {
		GroupBuyEndDate = groupBuyEndDate;
	}

	public String getPaymentType() {
		return PaymentType;
	}

	public void setPaymentType(String paymentType) {
		PaymentType = paymentType;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getIsBp() {
		return IsBp;
	}

	public void setIsBp(String isBp) {
		IsBp = isBp;
	}

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}

	public String getBussMobileTel() {
		return BussMobileTel;
	}

	public void setBussMobileTel(String bussMobileTel) {
		BussMobileTel = bussMobileTel;
	}

	public String getBussNature() {
		return BussNature;
	}

	public void setBussNature(String bussNature) {
		BussNature = bussNature;
	}

	public String getBussName() {
		return BussName;
	}

	public void setBussName(String bussName) {
		BussName = bussName;
	}

	/**
	 * Returns the list reference itself, not a copy, so a caller's edits change this bean's data.
	 */
	public List<PropertyBean> getProperty() {
		return Property;
	}

	public void setProperty(List<PropertyBean> property) {
		Property = property;
	}

	/**
	 * An unset field reads 0, which the field's rule treats as purchase not allowed.
	 */
	public int getAllowBuy() {
		return AllowBuy;
	}

	public void setAllowBuy(int allowBuy) {
		AllowBuy = allowBuy;
	}
}
