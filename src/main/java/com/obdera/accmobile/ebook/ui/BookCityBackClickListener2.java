package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class BookCityBackClickListener2 implements View.OnClickListener {
    /**
     * A reference back to the parent activity for field access.
     */
    final BookCityActivity activity;

    /**
     * Package-private constructor to initialise the activity.
     *
     * @param activity The parent BookCityActivity instance.
     */

    BookCityBackClickListener2(BookCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // An empty name is reported for the back button. The activity then finishes, and
        // EbookUtils.applyEnterAnimation runs after finish.
        activity.reportNavClick("");
        activity.finish();
        EbookUtils.applyEnterAnimation(activity);
    }
}
