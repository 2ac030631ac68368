/*
 * Serializable delivery-address record. It holds the recipient's name, address and mobile, the
 * owning community, building unit, room and a remark. It also holds IDs for the record, the
 * business and the user, and a default-address flag. Every accessor reads or writes its field
 * directly with no validation, so callers must handle null strings themselves.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

public class ShopAddressBean implements Serializable{

	private String Id;
	private String BussId;

	private String UserId;
	private String UserName;// 收件人姓名
	private String Address;// 收件人地址
	private String Mobile;// 收件人手机号
	private String CommID;// 所属社区ID
	private String CommName;// 所属社区
	private String BuildUnitName;//楼宇栋座
	private String RoomName;// 所属房号
	private String Remark;// 备注说明
	/**
	 * Stored as an int, not a boolean, and returned as set, so values other than 1 and 0 pass
	 * through unchanged.
	 */
	private int IsDefault;// 是否设为默认地址,1:是默认地址，0：不是

	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getBussId() {
		return BussId;
	}
	public void setBussId(String bussId) {
		BussId = bussId;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getCommID() {
		return CommID;
	}
	public void setCommID(String commID) {
		CommID = commID;
	}
	public String getCommName() {
		return CommName;
	}
	public void setCommName(String commName) {
		CommName = commName;
	}
	public String getBuildUnitName() {
		return BuildUnitName;
	}
	public void setBuildUnitName(String buildUnitName) {
		BuildUnitName = buildUnitName;
	}
	public String getRoomName() {
		return RoomName;
	}
	public void setRoomName(String roomName) {
		RoomName = roomName;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public int getIsDefault() {
		return IsDefault;
	}
	public void setIsDefault(int isDefault) {
		IsDefault = isDefault;
	}

}
