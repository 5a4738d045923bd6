/*
 * Retry click handler: records the click with ClickTracker, then reloads the owning
 * BaseCwareFragment's cware data.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class RetryClickListener implements android.view.View.OnClickListener {
    private final BaseCwareFragment owner;

    RetryClickListener(BaseCwareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        owner.loadCwareData();
    }
}
