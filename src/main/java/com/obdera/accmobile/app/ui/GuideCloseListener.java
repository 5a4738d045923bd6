/*
 * Closes the user guide screen on click and reports result code 2 to the activity that started it.
 */
package com.obdera.accmobile.app.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * 用户指南关闭按钮监听器.
 * 说明：
 * 关闭用户指南界面的监听器.
 */
class GuideCloseListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideCloseListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        Intent intent = new Intent();
        // The result must be set before finish() so the caller's onActivityResult receives code 2
        // with an empty intent.
        activity.setResult(2, intent);

        activity.finish();
    }
}
