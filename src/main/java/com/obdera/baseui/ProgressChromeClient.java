/*
 * WebChromeClient that reports page-load progress to its activity. Below 100 it shows the bar at
 * that value; at 100 it hides the bar and sets the bar title from the page title.
 */
package com.obdera.baseui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final BaseWebActivity activity;

    ProgressChromeClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only exactly 100 counts as finished; for example, 99 still shows the bar and leaves the
        // title unchanged.
        if (newProgress == 100) {
            BaseWebActivity.updateProgressBridge(activity, false, newProgress);
            activity.setBarTitle(view.getTitle());
        } else {
            BaseWebActivity.updateProgressBridge(activity, true, newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
