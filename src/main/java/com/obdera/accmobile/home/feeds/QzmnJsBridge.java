/*
 * Exposes gotoQzmnDetail to the JavaScript of a page in an X5WebView; the JSON string from the
 * page is logged and handed unchanged to QzmnFragment.openDoQuestion.
 */
package com.obdera.accmobile.home.feeds;

import android.webkit.JavascriptInterface;

import com.obdera.framework.log.Logger;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class QzmnJsBridge extends JsBridge {
    final QzmnFragment fragment;

    QzmnJsBridge(QzmnFragment fragment, X5WebView webView) {
        super(webView);
        this.fragment = fragment;
    }

    /**
     * Only methods with this annotation can be called from the page's JavaScript.
     */
    @JavascriptInterface
    public void gotoQzmnDetail(String json) {
        Logger.debug("HomeExamQuanzhenFragment", json);
        fragment.openDoQuestion(json);
    }
}
