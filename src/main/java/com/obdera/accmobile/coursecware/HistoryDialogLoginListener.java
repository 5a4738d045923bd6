/*
 * Login button of StudyTabFragment's dialog. It only logs the click and dismisses fragment.dialog
 * when that field is non-null, leaving session state and navigation as they are.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HistoryDialogLoginListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }

    final StudyTabFragment fragment;

    HistoryDialogLoginListener(StudyTabFragment fragment) {
        this.fragment = fragment;
    }
}
