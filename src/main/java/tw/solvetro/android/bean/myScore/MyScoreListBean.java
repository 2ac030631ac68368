/*
 * Holds one row of a points record: a time string, a Way text, an int point count and an IID
 * string. Nothing checks their format, sign or range.
 */
package tw.solvetro.android.bean.myScore;

/**
 * @Description：我的积分
 */
public class MyScoreListBean {
	private String Time;
	private String Way;
	private int Points;
	private String IID;

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getWay() {
		return Way;
	}

	public void setWay(String way) {
		Way = way;
	}

	public int getPoints() {
		return Points;
	}

	public void setPoints(int points) {
		Points = points;
	}

	public String getIID() {
		return IID;
	}

	public void setIID(String iid) {
		IID = iid;
	}
}
