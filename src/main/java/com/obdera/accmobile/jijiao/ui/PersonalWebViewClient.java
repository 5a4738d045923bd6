/*
 * A JsBridge for the profile page's X5 web view that only stores a reference to its activity.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class PersonalWebViewClient extends JsBridge {

    PersonalWebViewClient(PersonalWebActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    final PersonalWebActivity activity;

}
