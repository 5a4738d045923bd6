/*
 * Removes one picked image, found by its item view's tag, from the activity's image paths and
 * redraws the thumbnails.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ImageRemoveClickListener implements View.OnClickListener {
    final FaqAskActivity activity;
    final View itemView;
    
    ImageRemoveClickListener(final FaqAskActivity activity, final View itemView) {
        this.activity = activity;
        this.itemView = itemView;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        // getTag returns Object, so List.remove(Object) runs and drops the first equal element,
        // and a tag with no match leaves the list unchanged.
        this.activity.imagePaths.remove(this.itemView.getTag());
        this.activity.showLocalImages();
        // Example: with 3 images, removing one leaves 2, which is below 3, so the add button comes
        // back.
        if (this.activity.imagePaths.size() < 3) {
            this.activity.imagePanel.showAddButton();
        }
        else {
            this.activity.imagePanel.hideAddButton();
        }
    }
}
