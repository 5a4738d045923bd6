package com.obdera.accmobile.faq.ui;

import android.webkit.JavascriptInterface;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

/**
 * Bridge exposed to the page script of a FaqSubjectFragment: a tapped question (from the essence
 * list or from the user's own questions) comes in as JSON and goes to the fragment.
 */
class FaqSubjectJsBridge extends JsBridge {
    final FaqSubjectFragment fragment;

    FaqSubjectJsBridge(FaqSubjectFragment fragment, X5WebView webView) {
        super(webView);
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void jumpDYCourseDetailClass(String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>>>>js返回  jsonString=" + jsonString);
        fragment.onJsonReceived(jsonString);
    }

    @JavascriptInterface
    public void jumpDYDetailClass(String jsonString) {
        AppLogger2.log(">>>>>>>>>>>>>>>js返回  jsonString=" + jsonString);
        fragment.onJsonReceived(jsonString);
    }
}
