/*
 * Flips the DownloadingActivity between edit and normal mode on each tap. Leaving edit mode is
 * done here: the adapter stops being editable, the action label returns, the bottom bar hides, the
 * title button reads 删除, and the empty view is rechecked. Entering edit mode is left to
 * enterEditMode.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 编辑模式切换 */
class ManageToggleListener implements View.OnClickListener {
    final DownloadingActivity activity;

    ManageToggleListener(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.isEditMode) {
            activity.isEditMode = false;
            activity.adapter.setEditable(false);
            activity.actionText.setVisibility(View.VISIBLE);
            activity.bottomLayout.setVisibility(View.GONE);
            activity.titleBar.getRight_button().setText("删除");
            activity.refreshEmptyState();
        } else {
            activity.enterEditMode();
        }
    }
}
