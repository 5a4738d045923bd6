/*
 * Handles the activate button on DownloadMyActivity. A signed-in user must pass the ImportExecutor
 * check before ActivationActivity opens. A signed-out user gets a trial-unavailable dialog, and
 * confirming it leads to login.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.activate.ActivationActivity;

import app.download.config.ImportExecutor;
import app.ui.Dialogs;

/**
 * 激活按钮点击监听
 */
class ActivationClickListener implements View.OnClickListener {
    final DownloadMyActivity activity;

    ActivationClickListener(final DownloadMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打点
        EventTracker.onClick(v);
        if (SessionFacade.isSignedIn()) {
            // A false result from the check stops here, so ActivationActivity is not opened.
            if (!ImportExecutor.check(activity.context, true)) {
                return;
            }
            Intent i = new Intent(activity.context, ActivationActivity.class);
            activity.startActivity(i);
        } else {
            // Passing this listener lets ActivateCallback reach the activity context it needs to
            // start login.
            Dialogs.showTrialUnavailable(activity.context,
                    new ActivateCallback(this));
        }
    }
}
