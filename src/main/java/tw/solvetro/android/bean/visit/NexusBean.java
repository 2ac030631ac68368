/*
 * Wraps a single dictionary name string; it has no id or other field.
 */
package tw.solvetro.android.bean.visit;

public class NexusBean {
	private String DictionaryName;

	public String getDictionaryName() {
		return DictionaryName;
	}

	public void setDictionaryName(String dictionaryName) {
		DictionaryName = dictionaryName;
	}
}
