package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookCityFirstTabClickListener implements View.OnClickListener {
    /**
     * A reference back to the parent activity for field access.
     */
    final BookCityActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent BookCityActivity instance.
     */
    BookCityFirstTabClickListener(BookCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Switches the pager to page 0, the first tab. Tab views are not changed in this listener.
        activity.viewPager.setCurrentItem(0);
    }
}
