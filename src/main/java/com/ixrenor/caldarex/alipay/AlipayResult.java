/*
 * Splits the raw string on ';' and keeps the brace-stripped values of resultStatus and result.
 * Both stay null when the input is null.
 */
package com.ixrenor.caldarex.alipay;

/**
 * Reads the string the Alipay SDK returns from PayTask.pay, e.g.
 * resultStatus={9000};memo={};result={...}.
 */
public class AlipayResult {

    private final String rawResult;
    private String resultStatus;
    private String result;

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // This test must come before the "result" test, because "result" is also a prefix of
            // "resultStatus".
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        // For example, "resultStatus={9000}" leaves "={9000}", then "{9000}", and the brace check
        // below gives "9000".
        String value = part.substring(key.length()).replaceFirst("^=", "");
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
