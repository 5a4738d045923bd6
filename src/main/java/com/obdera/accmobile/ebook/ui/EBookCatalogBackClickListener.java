package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class EBookCatalogBackClickListener implements View.OnClickListener {

    /**
     * A reference for back to the activity.
     */
    final EBookCateLogActivity activity;

    /**
     * Package-private constructor to initialise the activity.
     *
     * @param activity The parent EBookCateLogActivity instance.
     */

    EBookCatalogBackClickListener(EBookCateLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Records the click, then closes the catalog screen. No page-level back tracking is sent
        // here.
        activity.finish();
    }
}
