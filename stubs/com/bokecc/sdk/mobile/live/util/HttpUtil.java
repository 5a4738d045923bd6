// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): the SDK's HTTP log setting.
package com.bokecc.sdk.mobile.live.util;

/**
 * How much of its HTTP traffic the SDK logs.
 */
public class HttpUtil {
    public static HttpLogLevel LOG_LEVEL = HttpLogLevel.NONE;

    public enum HttpLogLevel {
        NONE,
        GENERAL,
        DETAIL
    }
}
