/*
 * Lets the host app claim an X5 navigation URL by returning true.
 */
package com.obdera.web.bridge;

import com.tencent.smtt.sdk.WebView;

public interface UrlInterceptor {
    /**
     * 给主程序处理url拦截
     *
     * @return 如果需要主程序要拦截这个url，返回true，否则，返回false
     */
    boolean shouldOverrideUrl(WebView webView, String url);
}
