/*
 * Sends three payment analytics events, pay_start, pay_success and pay_failed, through
 * AnalyticsInit.reportEvent. Each event carries the order id under "orderID" and the payment
 * channel under "payChannel". The three methods differ only in the event name.
 */
package com.obdera.accmobile.common;

import com.obdera.accmobile.analytics.AnalyticsInit;

import java.util.HashMap;

public class PayEventReporter {

    /**
     * Null arguments go into the map as they are, since HashMap accepts null values.
     */
    public static void reportPayStart(String payId, String payType) {
        HashMap<String, String> payHashMap = new HashMap<>();
        payHashMap.put("orderID", payId);
        payHashMap.put("payChannel", payType);
        AnalyticsInit.reportEvent("pay_start", payHashMap);
    }

    public static void reportPaySuccess(String payId, String payType) {
        HashMap<String, String> payHashMap = new HashMap<>();
        payHashMap.put("orderID", payId);
        payHashMap.put("payChannel", payType);
        AnalyticsInit.reportEvent("pay_success", payHashMap);
    }

    public static void reportPayFailed(String payId, String payType) {
        HashMap<String, String> payHashMap = new HashMap<>();
        payHashMap.put("orderID", payId);
        payHashMap.put("payChannel", payType);
        AnalyticsInit.reportEvent("pay_failed", payHashMap);
    }

}
