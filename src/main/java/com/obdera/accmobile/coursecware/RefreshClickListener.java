/*
 * Retry click for CwareListFragment. It logs the click, shows the loading view and reloads from
 * the network; CwareListCallback hides the loading view again when the response arrives.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RefreshClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.showLoading();
        fragment.loadFromNetwork();

    }

    final CwareListFragment fragment;

    RefreshClickListener(CwareListFragment fragment) {
        this.fragment = fragment;
    }
}
