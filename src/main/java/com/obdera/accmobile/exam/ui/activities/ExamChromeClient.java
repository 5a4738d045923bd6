/*
 * Chrome client for the exam WebView that keeps its activity and passes progress changes straight
 * to the default WebChromeClient handling.
 */
package com.obdera.accmobile.exam.ui.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExamChromeClient extends WebChromeClient{
    final ExamWebActivity activity;
    ExamChromeClient(ExamWebActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
