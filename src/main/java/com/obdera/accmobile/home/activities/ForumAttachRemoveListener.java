/*
 * Removes one attached image from a ForumEditActivity post, then updates the add-image button and
 * the image strip.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ForumAttachRemoveListener implements View.OnClickListener {
    final ForumEditActivity activity;
    /**
     * This view's tag is the entry removed from imagePaths.
     */
    final View view;

    ForumAttachRemoveListener(ForumEditActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.imagePaths.remove(view.getTag());
        activity.refreshImages();
        // Three is the limit: removing one of three leaves two and shows the add button again, and
        // at zero the image container hides as well.
        if (activity.imagePaths.size() < 3) {
            this.activity.addImageLayout.setVisibility(View.VISIBLE);
            if (activity.imagePaths.size() == 0) {
                activity.imageContainer.setVisibility(View.GONE);
            }
        } else {
            activity.addImageLayout.setVisibility(View.GONE);
        }
    }
}
