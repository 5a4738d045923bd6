/*
 * Handles clicks on the title text in QBankFreeHomeActivity. It logs the click, then opens the
 * subject popup when popupShowing is false, and otherwise dismisses the existing popup, giving the
 * same toggle as the right icon.
 */
package com.obdera.accmobile.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TitleTextClickListener implements View.OnClickListener {
    final QBankFreeHomeActivity activity;

    TitleTextClickListener(QBankFreeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (!activity.popupShowing) {
            activity.showSubjectPopup();
        } else {
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
            }
        }
    }
}
