package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Closes a ProvinceSelectDialog without a pick.
 */
class ProvinceCancelClickListener implements View.OnClickListener {
    final ProvinceSelectDialog dialog;

    ProvinceCancelClickListener(ProvinceSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
    }
}
