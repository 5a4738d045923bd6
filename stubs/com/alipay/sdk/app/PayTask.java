package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask. Alipay is not reachable here: every payment answers
 * with result status 6001 (cancelled by the user), never 9000 (paid). Only a test may set another
 * answer, through {@link #setResultStatus(String)}.
 */
public class PayTask {

    /** The status every payment answers with unless a test sets another. */
    public static final String UNPAID_STATUS = "6001";

    private static volatile String resultStatus = UNPAID_STATUS;

    public PayTask(Activity activity) {
    }

    /**
     * Answers in Alipay's result format: {@code resultStatus={...};memo={...};result={...}}.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        String memo = UNPAID_STATUS.equals(status) ? "Alipay is not available" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }

    /**
     * For tests only: the result status later payments answer with; null restores the unpaid
     * answer. The app's code never calls this.
     */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? UNPAID_STATUS : status;
    }
}
