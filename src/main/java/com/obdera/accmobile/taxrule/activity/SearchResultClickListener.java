/*
 * Records the tap and reloads the search result screen's current page with request type 2, the
 * same reload an organization pick starts.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SearchResultClickListener implements View.OnClickListener {
    final SearchResultAct activity;

    SearchResultClickListener(SearchResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadPage(activity.page, 2);
    }
}
