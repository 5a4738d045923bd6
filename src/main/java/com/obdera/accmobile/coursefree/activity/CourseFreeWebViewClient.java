/*
 * A JsBridge tied to the given X5WebView that also keeps a reference to the owning
 * CoureFreeWebActivity.
 */
package com.obdera.accmobile.coursefree.activity;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class CourseFreeWebViewClient extends JsBridge  {

    final CoureFreeWebActivity activity;

    CourseFreeWebViewClient(CoureFreeWebActivity coureFreeWebActivity,X5WebView webView) {
        super(webView);
        activity = coureFreeWebActivity;
    }

}
