/*
 * A JsBridge bound to the given X5WebView that also keeps its activity and adds no behavior of its
 * own.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class WeblActivityWebClient extends JsBridge {
    final WeblAcitivty activity;

    WeblActivityWebClient(WeblAcitivty weblAcitivty, X5WebView x5WebView) {
        super(x5WebView);
        this.activity = weblAcitivty;
    }
}
