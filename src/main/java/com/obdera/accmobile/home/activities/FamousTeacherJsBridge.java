/*
 * JavaScript bridge for the famous teacher detail web view; beyond the JsBridge base, it only
 * holds the activity.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class FamousTeacherJsBridge extends JsBridge {

    final FamousTeacherDetailActivity activity;

    FamousTeacherJsBridge(FamousTeacherDetailActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }
}
