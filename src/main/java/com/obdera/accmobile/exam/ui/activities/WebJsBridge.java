/*
 * Page bridge for the exam WebView that adds only a reference to its activity on top of JsBridge.
 */
package com.obdera.accmobile.exam.ui.activities;

import android.webkit.WebView;

import com.obdera.web.bridge.JsBridge;

class WebJsBridge extends JsBridge{
    final ExamWebActivity activity;
    WebJsBridge(ExamWebActivity activity,WebView webView)
    {
        super(webView);
        this.activity = activity;
    }
    

}
