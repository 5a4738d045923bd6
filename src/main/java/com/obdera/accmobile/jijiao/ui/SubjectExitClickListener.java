/*
 * Exit action of SubjectActivity's load-failed dialog: it dismisses the dialog, saves the login
 * flag as false, blanks the PageExtra agent, area and user IDs, clears RegionService, deletes the
 * stored account for the activity's uid and areaId, and finishes the activity.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.RegionService;

class SubjectExitClickListener implements View.OnClickListener {
    final SubjectActivity activity;

    SubjectExitClickListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.loadFailedDialog.dismiss();
        UserPrefs.getInstance().saveLogin(false);
        PageExtra.setAgentID("");
        PageExtra.setAreaId("");
        PageExtra.setUid("");
        RegionService.clear();
        RegionService.deleteAccount(this.activity.uid, this.activity.areaId);
        this.activity.finish();
    }
}
