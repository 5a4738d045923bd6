/*
 * Submit button handler for the medal screen. It starts the image upload only when no submission
 * is already running.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.framework.util.ToastUtils;

/**
 * 勋章提交
 *
 */
class MedalLightSubmitListener implements View.OnClickListener {
    final MedalLightActivity medalLightActivity;

    MedalLightSubmitListener(MedalLightActivity medalLightActivity) {
        this.medalLightActivity = medalLightActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Setting submitting to 1 before uploadImages means a second tap shows a "submitting"
        // toast instead of starting another upload.
        if (medalLightActivity.submitting == 0) {
            medalLightActivity.submitting = 1;
            medalLightActivity.uploadImages();
        } else ToastUtils.show(medalLightActivity, "正在提交", Toast.LENGTH_SHORT);
    }
}
