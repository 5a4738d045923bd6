/*
 * Retry handler for the error state set up by showError. It hides the error indicator and calls
 * loadPageData, which builds a new request because showError cleared the old one.
 */
package com.obdera.accmobile.newexam.ui.paperless_practical;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements View.OnClickListener {
    final PaperLessAndPracticalActivity host;

    RetryClickListener(PaperLessAndPracticalActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.host.loadingIndicator.hideView();
        this.host.loadPageData();
    }
}
