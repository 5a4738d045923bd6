/*
 * Removes one attached image when its delete button is tapped, then rebuilds the thumbnails and
 * adjusts the add button and container.
 */
package com.obdera.accmobile.notice.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ImageRemoveClickListener implements View.OnClickListener {
    final WriteMsgActivity activity;
    final View itemView;

    ImageRemoveClickListener(WriteMsgActivity activity, View itemView) {
        this.activity = activity;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // 删除按钮
        activity.imagePaths.remove(itemView.getTag());
        activity.refreshImageViews();
        // These settings run after refreshImageViews and override what it set: with 0 to 2 paths
        // the add button shows, and with 0 the container is hidden.
        if (activity.imagePaths.size() < 3) {
            activity.addImageLayout.setVisibility(View.VISIBLE);
            if (activity.imagePaths.size() == 0) {
                activity.imageContainer.setVisibility(View.GONE);
            }
        } else {
            activity.addImageLayout.setVisibility(View.GONE);
        }

    }
}
