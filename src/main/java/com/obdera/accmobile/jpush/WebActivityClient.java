/*
 * A JsBridge bound to a WebActivity's X5WebView. It only stores the activity and adds no behaviour
 * of its own.
 */
package com.obdera.accmobile.jpush;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class WebActivityClient extends JsBridge {


    final WebActivity activity;

    WebActivityClient(WebActivity activity, X5WebView x5WebView) {
        super(x5WebView);
        this.activity = activity;
    }
}
