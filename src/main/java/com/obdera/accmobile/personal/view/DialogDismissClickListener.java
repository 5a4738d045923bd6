/*
 * Click listener that records the click through EventTracker and then dismisses the SelectDialog2
 * it was built with; SelectDialog2 attaches it to its area picker's header label.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DialogDismissClickListener implements android.view.View.OnClickListener {
    final SelectDialog2 dialog;

    DialogDismissClickListener(SelectDialog2 dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
    }
}
