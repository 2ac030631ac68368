/*
 * Pairs a string key with a long value, plus HandID, StanID and a fees end date, all stored as
 * given.
 */
package tw.solvetro.android.bean;

public class PreSubjectKeyValueBean {
	private String key;
	private long value;
	private long HandID;

	private long StanID;
	private String FeesEndDate;

	@Override
	public String toString() {
		// Prints only key and value, labelled KeyValueBean, and quotes the number. Example: key
		// "a" with value 5 gives KeyValueBean{key='a', value='5'}.
		return "KeyValueBean{" + "key='" + key + '\'' + ", value='" + value + '\'' + '}';
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public String getFeesEndDate() {
		return FeesEndDate;
	}

	public void setFeesEndDate(String feesEndDate) {
		this.FeesEndDate = feesEndDate;
	}

	public long getStanID() {
		return StanID;
	}

	public void setStanID(long stanID) {
		this.StanID = stanID;
	}

	public long getHandID() {
		return HandID;
	}

	public void setHandID(long handID) {
		this.HandID = handID;
	}
}
