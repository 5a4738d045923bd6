/*
 * Retry handler that BookCityClassifyDataCallback sets when the subject list came back empty. It
 * records the click and reloads subjects.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ReloadClickListener implements android.view.View.OnClickListener {

    final BookCityClassifyDataCallback host;

    ReloadClickListener(BookCityClassifyDataCallback host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.host.activity.loadSubjects();
    }
}
