/*
 * Shows JavaScript alerts from the X5 web view as native dialogs, and answers them at once when
 * the hosting activity is already finishing or destroyed.
 */
package com.obdera.web;

import android.app.Activity;
import android.app.AlertDialog;

import com.obdera.web.client.BaseChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

class X5ChromeClient extends BaseChromeClient {
    final X5JSWebActivity webActivity;

    X5ChromeClient(X5JSWebActivity webActivity, Activity activity) {
        super(activity);
        this.webActivity = webActivity;
    }


    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        // No dialog can be shown on a dying activity, so the alert is confirmed directly to
        // release the page.
        if (X5JSWebActivity.activityIsDestroyToReturn(webView.getContext())) {
            jsResult.confirm();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        builder.setMessage(s1);
        builder.setPositiveButton(android.R.string.ok, new JsAlertConfirmListener(this, jsResult));
        // The dialog cannot be cancelled, so OK is the only way out and it always confirms the
        // result.
        builder.setCancelable(false);
        builder.create().show();
        return true;
    }

}
