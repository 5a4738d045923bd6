/*
 * Click handler that logs the click with EventTracker and then asks the owning MineFragment to
 * show its picker dialog.
 */
package com.obdera.accmobile.livegroup;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ActionClickListener implements View.OnClickListener {

    final MineFragment fragment;

    ActionClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.showPickerDialog();
    }

}
