/*
 * Answers a pending JavaScript alert when its dialog's OK button is pressed, which releases the
 * page waiting on that alert.
 */
package com.obdera.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {

    final X5ChromeClient chromeClient;
    final JsResult result;

    JsAlertConfirmListener(X5ChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        result.confirm();

    }
}
