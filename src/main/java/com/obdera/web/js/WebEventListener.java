package com.obdera.web.js;

import com.tencent.smtt.sdk.WebView;

/**
 * Asked before a web page opens a link; it may handle the link itself (open a native screen).
 */
public interface WebEventListener {

    /**
     * @return true when the link was handled here and the web view should not load it
     */
    boolean onUrlLoading(WebView webView, String url);
}
