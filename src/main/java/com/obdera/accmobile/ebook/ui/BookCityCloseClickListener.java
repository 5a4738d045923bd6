/*
 * Click handler bound to a BookCityClassifyActivity that records the click with ClickTracker and
 * then asks the activity to load its subjects again.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class BookCityCloseClickListener implements android.view.View.OnClickListener {

    final BookCityClassifyActivity activity;

    BookCityCloseClickListener(BookCityClassifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.activity.loadSubjects();
    }
}
