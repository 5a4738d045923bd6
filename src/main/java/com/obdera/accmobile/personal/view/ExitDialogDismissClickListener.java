/*
 * Click listener that records the click through EventTracker and then dismisses the ExitDialog
 * given at construction; it keeps no other state.
 */
package com.obdera.accmobile.personal.view;

import com.telnofen.questionlibray.common.widget.ExitDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExitDialogDismissClickListener implements android.view.View.OnClickListener {
    final ExitDialog owner;

    ExitDialogDismissClickListener(ExitDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.dismiss();
    }
}
