package tw.solvetro.android.bean;

/**
 * Description: 支付宝支付结果
 * Parses the SDK's answer, e.g. resultStatus={9000};memo={};result={...}.
 */
public class AlipayResultBean {
	private String resultStatus = "";

	public AlipayResultBean(String raw) {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			int eq = part.indexOf("={");
			if (eq > 0 && part.substring(0, eq).trim().equals("resultStatus")) {
				int end = part.lastIndexOf("}");
				resultStatus = end > eq ? part.substring(eq + 2, end) : "";
			}
		}
	}

	/**
	 * "" when the answer holds no resultStatus.
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
