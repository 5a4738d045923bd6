package com.obdera.web.config;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The settings every web page of the app gets: JavaScript, DOM storage and databases on, pages
 * fitted to the screen, UTF-8 text and the normal cache.
 */
public class WebSettingsRegistry {

    public static void configure(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public static void register(WebView webView) {
        configure(webView);
    }

    public static void apply(WebView webView) {
        configure(webView);
    }
}
