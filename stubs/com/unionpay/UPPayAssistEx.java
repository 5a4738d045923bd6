package com.unionpay;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the UnionPay SDK's UPPayAssistEx. The UnionPay plug-in is not here: a payment
 * answers {@link #PLUGIN_NOT_FOUND} and starts nothing, so nothing is ever paid; a device-pay
 * query reports an error to its callback. Only a test may set another answer to payments,
 * through {@link #setStartPayResult(int)}.
 */
public class UPPayAssistEx {

    /** The plug-in is installed and the payment started. */
    public static final int PLUGIN_VALID = 0;
    /** The plug-in is not installed. */
    public static final int PLUGIN_NOT_FOUND = -1;

    private static volatile int startPayResult = PLUGIN_NOT_FOUND;

    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo,
            String mode) {
        return startPayResult;
    }

    public static int startSEPay(Context context, String spId, String sysProvider,
            String orderInfo, String mode, String seType) {
        return startPayResult;
    }

    /**
     * Reports at once to the callback that no device pay is available.
     */
    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onError("", "", "01", "UnionPay is not available");
        }
        return UPSEInfoResp.SUCCESS;
    }

    /**
     * For tests only: what later payments return. The app's code never calls this.
     */
    public static void setStartPayResult(int result) {
        startPayResult = result;
    }
}
