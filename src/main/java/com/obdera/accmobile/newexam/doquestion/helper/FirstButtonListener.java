/*
 * Runs the dialog's first-button action on click, after recording the click with EventTracker.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FirstButtonListener implements View.OnClickListener{
    final QuestionDialog dialog;

    FirstButtonListener(QuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The action is read when the click happens, so one set after the dialog is shown still
        // applies; a null action only records the click.
        if (dialog.firstCallback != null) {
            dialog.firstCallback.onClick();
        }
    }
}
