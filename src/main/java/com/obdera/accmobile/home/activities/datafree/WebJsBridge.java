/*
 * Script bridge bound to a web view that also keeps a reference to the hosting web activity.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class WebJsBridge extends JsBridge {
    final HomeCommonWebActivity activity;

    WebJsBridge(HomeCommonWebActivity activity, X5WebView v) {
        super(v);
        this.activity = activity;
    }
}
