/*
 * Turns countdown messages into view changes on the exam time activity. What 0 means the request
 * failed, and what 1 carries a link in obj. Both paths hide the progress bar. A usable link is
 * loaded in the now visible web view, while a failure or an unusable link shows the error view.
 */
package com.obdera.accmobile.home.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountDownHandler extends Handler {
    final ExamTimeActivity activity;

    CountDownHandler(ExamTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.webView.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                activity.showErrorView();
                break;
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                String url = (String) msg.obj;
                // Null and empty links are both treated as failure, the same as what 0.
                if (url != null && !"".equals(url)) {
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.showContentView();
                    activity.webView.loadUrl(url);
                } else {
                    activity.webView.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.showErrorView();
                }
                break;
        }
    }
}
