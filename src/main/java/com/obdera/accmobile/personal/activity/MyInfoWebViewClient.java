/*
 * JsBridge bound to the given X5WebView that also keeps its MyInfoWebActhivity; it adds no
 * behaviour of its own.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

final class MyInfoWebViewClient extends JsBridge {
    final MyInfoWebActhivity activity;

    MyInfoWebViewClient(MyInfoWebActhivity activity, X5WebView view) {
        super(view);
        this.activity = activity;
    }
}
