/*
 * Holds one posted special-service entry: ids for the post, community, customer and room, the
 * title, content, phone and image text, a publish date string and a reply count. It only stores
 * values; nothing is parsed or validated.
 */
package tw.solvetro.android.bean.shop;

public class MySpecialServicesBean {
	private String ID;
	private String CommunityId;
	/**
	 * Customer and room ids are long numbers, while ID and CommunityId are strings, so the two
	 * kinds cannot be compared directly.
	 */
	private long CustID;
	private String CustName;
	private long RoomID;
	private String RoomSign;
	private String Title;
	private String Content;
	private String Phone;
	/**
	 * A single string, not a list. Any splitting into several images is left to callers.
	 */
	private String Images;
	private String PubDate;
	private long ReplyCount;
	
	public String getID() {
		return ID;
	}
	
	public void setID(String iD) {
		ID = iD;
	}
	
	public String getCommunityId() {
		return CommunityId;
	}
	
	public void setCommunityId(String communityId) {
		CommunityId = communityId;
	}
	
	public long getCustID() {
		return CustID;
	}
	
	public void setCustID(long custID) {
		CustID = custID;
	}
	
	public String getCustName() {
		return CustName;
	}
	
	public void setCustName(String custName) {
		CustName = custName;
	}
	
	public long getRoomID() {
		return RoomID;
	}
	
	public void setRoomID(long roomID) {
		RoomID = roomID;
	}
	
	public String getRoomSign() {
		return RoomSign;
	}
	
	public void setRoomSign(String roomSign) {
		RoomSign = roomSign;
	}
	
	public String getTitle() {
		return Title;
	}
	
	public void setTitle(String title) {
		Title = title;
	}
	
	public String getContent() {
		return Content;
	}
	
	public void setContent(String content) {
		Content = content;
	}
	
	public String getPhone() {
		return Phone;
	}
	
	public void setPhone(String phone) {
		Phone = phone;
	}
	
	public String getImages() {
		return Images;
	}
	
	public void setImages(String images) {
		Images = images;
	}
	
	public String getPubDate() {
		return PubDate;
	}
	
	public void setPubDate(String pubDate) {
		PubDate = pubDate;
	}
	
	public long getReplyCount() {
		return ReplyCount;
	}
	
	public void setReplyCount(long replyCount) {
		ReplyCount = replyCount;
	}
}
