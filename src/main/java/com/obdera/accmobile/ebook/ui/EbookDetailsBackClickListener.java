package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class EbookDetailsBackClickListener implements View.OnClickListener{
    /**
     * A reference for back to the activity.
     */
    final EbookDetailsZzfw activity;

    /**
     * Package-private constructor to initialise the activity.
     *
     * @param activity The parent EbookDetailsZzfw activity instance.
     */

    EbookDetailsBackClickListener(EbookDetailsZzfw activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Records the click, then closes the activity. No separate back-click tracking is sent
        // here.
        activity.finish();
    }
}
