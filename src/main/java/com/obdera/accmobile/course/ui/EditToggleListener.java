/*
 * Switches the download-complete screen between edit mode and normal mode, then refreshes the
 * list.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 编辑布局显示切换点击事件
 */
class EditToggleListener implements View.OnClickListener {
    final DownloadEndActivity activity;

    EditToggleListener(DownloadEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // In edit mode the content layout is shown and the right button reads 取消. Leaving edit
        // mode hides the layout and restores 删除.
        if (activity.editMode) {
            activity.editMode = false;
            activity.contentLayout.setVisibility(View.GONE);
            activity.titleBar.getRight_button().setText("删除");
        } else {
            activity.editMode = true;
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.titleBar.getRight_button().setText("取消");
        }
        activity.refreshList();
    }
}
