/*
 * Holds one top advert entry as three strings: a goods id, a goods name and a goods image value.
 * None of them is checked.
 */
package tw.solvetro.android.bean.shop;

public class TopAdBean {
	private String GoodsID;
	private String GoodsName;
	private String GoodsImg;

	public String getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public String getGoodsImg() {
		return GoodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		GoodsImg = goodsImg;
	}
}
