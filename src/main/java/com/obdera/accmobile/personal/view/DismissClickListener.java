/*
 * Cancel button handler for SelectDialog, bound in its onCreate: it logs the click through
 * EventTracker and dismisses the dialog without running any callback.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

// 取消按钮
class DismissClickListener implements View.OnClickListener {
    final SelectDialog dialog;

    DismissClickListener(SelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
    }
}
