/*
 * JsBridge bound to the given X5WebView that also keeps the owning TeacherAppiresActivity; it adds
 * no behaviour of its own.
 */
package com.obdera.accmobile.hlsplayer.activity;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class AppiresWebViewClient extends JsBridge {
    final TeacherAppiresActivity activity;

    AppiresWebViewClient(TeacherAppiresActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }
}
