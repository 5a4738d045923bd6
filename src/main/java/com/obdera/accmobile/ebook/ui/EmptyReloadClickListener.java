/*
 * Retry handler that BookCityClassifyDataCallback sets when the response held no data. It records
 * the click and reloads subjects through the callback's activity.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class EmptyReloadClickListener implements android.view.View.OnClickListener {

    final BookCityClassifyDataCallback host;

    EmptyReloadClickListener(BookCityClassifyDataCallback host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.host.activity.loadSubjects();
    }
}
