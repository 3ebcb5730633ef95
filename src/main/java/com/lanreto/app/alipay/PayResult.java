/*
 * Unknown parts are skipped, and a null input or a missing key leaves that field null.
 */
package com.lanreto.app.alipay;

/**
 * Alipay's answer to a payment, read from its text resultStatus={...};memo={...};result={...}:
 * the status (9000 paid), the note and the result.
 */
public class PayResult {
	private String resultStatus;
	private String memo;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				resultStatus = value(part);
			} else if (part.startsWith("memo=")) {
				memo = value(part);
			} else if (part.startsWith("result=")) {
				result = value(part);
			}
		}
	}

	private static String value(String part) {
		// For memo={ok}, start is 4 + 2 = 6 and end is 8, giving ok; a part without a closing
		// brace has end -1 and gives an empty string.
		int start = part.indexOf("={") + 2;
		int end = part.lastIndexOf("}");
		return end >= start ? part.substring(start, end) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
