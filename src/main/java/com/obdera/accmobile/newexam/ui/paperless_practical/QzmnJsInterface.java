/*
 * Bridge exposed to page script as JavaScriptInterface on A10006 pages. gotoQzmnDetail logs the
 * raw JSON argument and hands it to the host's openQzmnDetail.
 */
package com.obdera.accmobile.newexam.ui.paperless_practical;

import android.webkit.JavascriptInterface;

import com.obdera.framework.log.Logger;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class QzmnJsInterface extends JsBridge {
    final PaperLessAndPracticalActivity host;

    QzmnJsInterface(PaperLessAndPracticalActivity activity, X5WebView view) {
        super(view);
        this.host = activity;
    }

    @JavascriptInterface
    public void gotoQzmnDetail(String params) {
        Logger.debug("HomeExamQuanzhenFragment", params);
        this.host.openQzmnDetail(params);
    }
}
