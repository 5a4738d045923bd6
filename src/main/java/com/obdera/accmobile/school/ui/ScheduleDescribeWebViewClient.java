/*
 * JsBridge subclass bound to the given X5WebView that keeps a reference to its activity. hashCode
 * only defers to the superclass, so hashing behaves as in JsBridge.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class ScheduleDescribeWebViewClient extends JsBridge {

    final ScheduleDescribeH5Activity activity;

    ScheduleDescribeWebViewClient(ScheduleDescribeH5Activity scheduledescribeh5activity, X5WebView webView) {
        super(webView);
        activity = scheduledescribeh5activity;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
