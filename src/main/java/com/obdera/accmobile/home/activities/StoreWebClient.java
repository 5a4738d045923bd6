/*
 * JsBridge bound to the given X5WebView that also keeps a reference to its StoreActivity.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class StoreWebClient extends JsBridge {
    final StoreActivity storeActivity;

    StoreWebClient(StoreActivity activity, X5WebView x5WebView) {
        super(x5WebView);
        storeActivity = activity;
    }
}
