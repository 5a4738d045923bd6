/*
 * Cancel listener for FormatChoiceDialog: it records the click and then dismisses the dialog
 * without changing any stored choice.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MultiChoiceDismissClickListener implements android.view.View.OnClickListener {
    final FormatChoiceDialog dialog;

    MultiChoiceDismissClickListener(FormatChoiceDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
    }
}
