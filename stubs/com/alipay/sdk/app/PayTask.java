package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's payment call (not served by Maven Central). There is no Alipay
 * here: pay answers unpaid (resultStatus 4000) in Alipay's result form
 * "resultStatus={..};memo={..};result={..}". Only a test may set another status.
 */
public class PayTask {
    private static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once, ignoring both arguments; the real call opens Alipay's payment.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={Alipay is not available};result={}";
    }

    /** For tests only: the status the next payments answer with (e.g. "9000" for paid). */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }
}
