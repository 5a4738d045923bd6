/*
 * Empties the phone field of SmsGetLayout when tapped, after recording the tap with EventTracker.
 */
package com.obdera.accmobile.login.ui.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClearTextListener implements View.OnClickListener {
    final SmsGetLayout layout;

    ClearTextListener(SmsGetLayout layout) {
        this.layout = layout;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        layout.phoneEdit.setText("");
    }
}
