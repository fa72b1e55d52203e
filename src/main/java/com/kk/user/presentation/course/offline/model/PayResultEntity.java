/*
 * Parses the answer by splitting it on ";" and then stripping the "key={" prefix and the last "}"
 * from each known part. Other parts, such as memo, are ignored.
 */
package com.kk.user.presentation.course.offline.model;

import android.text.TextUtils;

/**
 * The answer Alipay's PayTask.pay gives, e.g. resultStatus={9000};memo={};result={...}, split into
 * its status (9000 paid, 8000 being confirmed, anything else failed) and its result text.
 */
public class PayResultEntity {
    private String resultStatus;
    private String result;

    public PayResultEntity(String rawResult) {
        // On null or empty input both fields stay null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested first because "resultStatus" also starts with "result".
            // Swapping the branches would store the status in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * Example: "resultStatus={9000}" gives a prefix length of 14 and the last "}" at 18, so it
     * returns "9000". Both "result={}" and a part with no "}" return "".
     */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        return end < prefix.length() ? "" : part.substring(prefix.length(), end);
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
}
