/*
 * Dialog button handler that releases a paused JavaScript alert: any click confirms the JsResult
 * it was built with, whichever button index arrives.
 */
package com.obdera.web.widget;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final JsResult result;
    final AlertChromeClient alertChromeClient;

    ConfirmClickListener(AlertChromeClient alertChromeClient, JsResult result) {
        this.alertChromeClient = alertChromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
