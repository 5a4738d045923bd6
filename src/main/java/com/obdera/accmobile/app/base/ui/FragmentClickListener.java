/*
 * Click handler that records the click with EventTracker and reloads the list data, leaving
 * loadType as it is, unlike the refresh and load-more listeners.
 */
package com.obdera.accmobile.app.base.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FragmentClickListener implements View.OnClickListener {
    final BaseModelListFragmentActivity activity;

    FragmentClickListener(BaseModelListFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadListData();
    }
}
