/*
 * Retry handler for LawListFragment: it logs the click through EventTracker and asks the fragment
 * to load its first page again.
 */
package com.obdera.accmobile.taxrule.browse;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListenerAlt implements View.OnClickListener {
    final LawListFragment owner;

    RetryClickListenerAlt(LawListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.loadFirstPage();
    }
}
