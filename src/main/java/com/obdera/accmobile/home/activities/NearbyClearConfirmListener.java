/*
 * Dialog button handler that puts NearbyUserActivity's listView into its loading state, with
 * near_list_footer as the loading text, and then starts locationHelper. The loading view is set
 * first, so it is already showing while the location lookup runs.
 */
package com.obdera.accmobile.home.activities;

import android.content.DialogInterface;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NearbyClearConfirmListener implements DialogInterface.OnClickListener {
    final NearbyUserActivity activity;

    NearbyClearConfirmListener(NearbyUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        this.activity.listView.showLoadingView();
        this.activity.listView.setLoadingText(this.activity.getResources().getString(R.string.near_list_footer));
        this.activity.locationHelper.start();
    }
}
