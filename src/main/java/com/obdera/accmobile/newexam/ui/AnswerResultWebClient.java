/*
 * Binds a JsBridge to the result page's web view and keeps a reference to the owning
 * AnswerResultActivity. It adds no behaviour of its own.
 */
package com.obdera.accmobile.newexam.ui;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class AnswerResultWebClient extends JsBridge {
    final AnswerResultActivity activity;

    AnswerResultWebClient(AnswerResultActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }
}
