/*
 * Shows JavaScript alert() messages from the page as a native dialog with one OK button. The
 * JsResult is confirmed only when that button is tapped, so the script stays paused until then. If
 * the activity is already destroyed, the alert is confirmed at once and no dialog is shown.
 */
package com.obdera.web.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.obdera.web.X5JSWebActivity;
import com.obdera.web.client.BaseChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

class AlertChromeClient extends BaseChromeClient {
    final X5ProgressWebView progressWebView;

    AlertChromeClient(X5ProgressWebView progressWebView, Activity activity) {
        super(activity);
        this.progressWebView = progressWebView;
    }

    @Override
    public boolean onJsAlert(WebView view, String s, String message, JsResult jsResult) {
        if(X5JSWebActivity.activityIsDestroyToReturn(view.getContext())) {
            jsResult.confirm();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this,jsResult));
            // The dialog cannot be dismissed by back or an outside tap, so the OK button is the
            // only way to release the paused script.
            builder.setCancelable(false);
            builder.create().show();
        }

        // Returning true tells the web view this alert is handled here on both paths.
        return true;
    }
}
