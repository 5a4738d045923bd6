/*
 * Drives the exam time activity's progress bar from the web page's load progress. The bar is
 * hidden once progress reaches 100 and shown for any lower value, so each new load shows it again.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExamTimeChromeClient extends WebChromeClient {
    final ExamTimeActivity activity;

    ExamTimeChromeClient(ExamTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
