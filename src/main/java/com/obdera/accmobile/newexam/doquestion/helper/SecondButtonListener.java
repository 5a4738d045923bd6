/*
 * Runs the dialog's second-button action on click, after recording the click with EventTracker.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SecondButtonListener implements View.OnClickListener {
    final QuestionDialog dialog;

    SecondButtonListener(QuestionDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        // Read when the click happens, so an action set after showing applies; null only records
        // the click.
        if (dialog.secondCallback != null) {
            dialog.secondCallback.onClick();
        }
    }
}
