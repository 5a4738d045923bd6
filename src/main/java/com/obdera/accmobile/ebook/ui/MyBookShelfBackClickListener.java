/*
 * Click handler that records the click, reports a fixed page event through EventTracker, and then
 * finishes MyBookShelfActivity.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class MyBookShelfBackClickListener implements android.view.View.OnClickListener {

    final MyBookShelfActivity activity;

    MyBookShelfBackClickListener(MyBookShelfActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        com.obdera.accmobile.analytics.EventTracker.trackPage("分类");
        this.activity.finish();
    }
}
