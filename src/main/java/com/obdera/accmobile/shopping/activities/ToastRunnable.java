/*
 * Runnable that shows the web_toast message as a toast, taking its context from the webView of the
 * ConfirmOrderH5Act it holds.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtils;

class ToastRunnable implements Runnable {
    final ConfirmOrderH5Act activity;

    ToastRunnable(ConfirmOrderH5Act activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.show(activity.webView.getContext(), R.string.web_toast);
    }
}
