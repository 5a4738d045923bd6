/*
 * Cancel button of StudyTabFragment's dialog. After logging the click, it clears the stored login
 * info through SessionFacade, then dismisses fragment.dialog if set. The dialog field is read at
 * click time.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;

class HistoryDialogCancelListener implements View.OnClickListener {
    final StudyTabFragment fragment;

    HistoryDialogCancelListener(StudyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        SessionFacade.clearLoginInfo();
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
