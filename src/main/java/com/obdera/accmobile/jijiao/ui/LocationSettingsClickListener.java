/*
 * Opens the system location source settings screen for a result with request code 2, then
 * dismisses the confirm dialog that holds the button once the settings activity has been
 * requested.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.view.ConfirmDialog;

/** Click listener: opens the location settings and closes the dialog */
class LocationSettingsClickListener implements View.OnClickListener {
    final RegionActivity activity;
    final ConfirmDialog dialog;

    LocationSettingsClickListener(RegionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        // RegionActivity receives the outcome through onActivityResult under request code 2.
        activity.startActivityForResult(intent, 2);
        dialog.dismissShown();
    }
}
