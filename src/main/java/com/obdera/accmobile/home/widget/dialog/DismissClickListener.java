/*
 * Closes the given bottom dialog when its extra view is tapped, after recording the click with
 * EventTracker.
 */
package com.obdera.accmobile.home.widget.dialog;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener implements View.OnClickListener {
    final BottomDialog.DialogView dialogView;

    DismissClickListener(BottomDialog.DialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialogView.dismiss();
    }
}
