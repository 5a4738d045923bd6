package com.obdera.accmobile.ebook.ui;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

/**
 * JsBridge subclass that passes the web view to the base class and keeps its owning activity.
 */
class DetailsWebHelper extends JsBridge {

    /**
     * A reference back to the parent activity.
     */
    final DetailsWebViewActivity activity;

    /**
     * Package-private constructor to initialise the activity.
     * @param activity The parent DetailsWebViewActivity instance.
     * @param webView The web view handed to the base class.
     */
    DetailsWebHelper(DetailsWebViewActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

}
