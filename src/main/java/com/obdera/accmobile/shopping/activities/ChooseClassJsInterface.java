/*
 * JavaScript bridge for the course-choosing web page, built on the activity's X5WebView. Its
 * single page-callable method writes the received course class string to the debug log and takes
 * no other action.
 */
package com.obdera.accmobile.shopping.activities;

import android.webkit.JavascriptInterface;

import com.obdera.framework.log.Logger;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

/**
 * 课程选择页面的JS接口
 */
class ChooseClassJsInterface extends JsBridge {
    final ChooseClassWebActivity activity;

    ChooseClassJsInterface(ChooseClassWebActivity activity, X5WebView x5WebView) {
        super(x5WebView);
        this.activity = activity;
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void jumpCourseClass(String courseClass) {
        Logger.debug("request", courseClass);
    }
}
