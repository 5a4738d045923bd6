package com.obdera.web.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obdera.web.X5JSWebActivity;
import com.obdera.web.client.BaseChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

/**
 * The chrome client of {@link X5WebView}: a page's alert() shows as a native dialog, and is
 * confirmed at once when the page's activity is already gone.
 */
class ChromeClientImpl extends BaseChromeClient {

    final X5WebView webView;

    ChromeClientImpl(X5WebView webView, Activity activity) {
        super(activity);
        this.webView = webView;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
        if (X5JSWebActivity.activityIsDestroyToReturn(view.getContext())) {
            jsResult.confirm();
        } else {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jsResult.confirm();
                        }
                    })
                    .create()
                    .show();
        }
        return true;
    }
}
