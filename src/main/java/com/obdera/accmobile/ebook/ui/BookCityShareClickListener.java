/*
 * Click handler that records the click and reports a page event named with the activity's
 * courseEduName through EventTracker. It then finishes BookCityClassifyActivity.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class BookCityShareClickListener implements android.view.View.OnClickListener {

    final BookCityClassifyActivity activity;

    BookCityShareClickListener(BookCityClassifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        com.obdera.accmobile.analytics.EventTracker.trackPage(this.activity.courseEduName);
        this.activity.finish();
    }
}
