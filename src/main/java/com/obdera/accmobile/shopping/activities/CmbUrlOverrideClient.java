/*
 * Intercepts navigations in the CMB pay web view. The exact success URL, compared
 * case-insensitively, sets result code 666 and finishes the activity. Every URL, including that
 * one, is then offered to CMBKeyboardFunc, which either consumes it or leaves it to default
 * handling.
 */
package com.obdera.accmobile.shopping.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cmb.pb.util.CMBKeyboardFunc;

class CmbUrlOverrideClient extends WebViewClient {
    final CmbWebActivity activity;

    CmbUrlOverrideClient(CmbWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        CMBKeyboardFunc kbFun = new CMBKeyboardFunc(activity);
        if (url.equalsIgnoreCase("http://cmbpaysuccess/")) {
            // 设置返回码为666
            activity.setResult(666);
            activity.finish();
        }
        // A true return from HandleUrlCall means the keyboard helper took the URL, so the override
        // reports it as handled.
        if (!kbFun.HandleUrlCall(activity.webView, url)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}
