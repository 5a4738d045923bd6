/*
 * Retry button handler for AccountWebActivity that closes the dialog it was built with, reloads
 * the page and resets the paying state.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.ContinueStudyDialog;

final class AccountWebRetryListener implements View.OnClickListener {
    final AccountWebActivity activity;
    final ContinueStudyDialog dialog;

    AccountWebRetryListener(AccountWebActivity activity, ContinueStudyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The dialog may be null, so dismiss runs only when one was supplied.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The page reloads from webUrl first, and then isPaying is cleared.
        activity.webView.loadUrl(activity.webUrl());
        activity.isPaying = false;
    }
}
