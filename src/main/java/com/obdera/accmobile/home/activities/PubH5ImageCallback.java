/*
 * Receives the result of an image upload for the H5 detail page. Both outcomes hide the loading
 * dialog first.
 */
package com.obdera.accmobile.home.activities;

import android.util.Log;

import app.ui.Dialogs;
import app.answer.upload.AnswerTextParser;

import com.obdera.accmobile.faq.ask.UploadCallback;

import java.util.ArrayList;

class PubH5ImageCallback implements UploadCallback<String> {

    final PubH5DetailAcitivty activity;

    PubH5ImageCallback(PubH5DetailAcitivty acitivty) {
        this.activity = acitivty;
    }

    @Override
    public void onFailure() {
        Dialogs.hideLoading(activity);
        Log.d(activity.tag, "failCallback: ");
    }

    @Override
    public void onSuccess(String response) {
        Dialogs.hideLoading(activity);
        ArrayList<String> urls = AnswerTextParser.parseImageUrls(response);
        // Only a response that parses to exactly one URL is passed on. Zero or several URLs are
        // dropped.
        if (urls != null && urls.size() == 1) {
            Log.d(activity.tag, "successCallback: response == " + urls.get(0));
            if (this.activity.webView != null) {
                // The URL reaches the page through its appImageData JavaScript function, and only
                // while the web view is not null.
                this.activity.webView.loadUrl("javascript:appImageData('" + urls.get(0) + "')");
            }
        }
    }
}
