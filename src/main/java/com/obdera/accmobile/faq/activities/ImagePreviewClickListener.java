/*
 * Opens a full-screen preview of the picked local images by measuring the tapped thumbnail's
 * position and size on screen and packing them into an ImageBrowseInfo. The ImageBrowseInfo also
 * holds the activity's image paths and this listener's index, and it is shown in an
 * ImagePreviewPopup centred over the window.
 */
package com.obdera.accmobile.faq.activities;

import android.view.Gravity;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.localimage.ui.ImagePreviewPopup;
import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;

class ImagePreviewClickListener implements View.OnClickListener {
    final FaqAskActivity activity;
    /**
     * Position of this thumbnail in imagePaths, set once when the listener is created.
     */
    final int index;
    
    ImagePreviewClickListener(final FaqAskActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }
    
    @Override
    public void onClick(final View imgPreviewBtn) {
        EventTracker.onClick(imgPreviewBtn);
        // getLocationOnScreen writes x to index 0 and y to index 1, in screen coordinates.
        final int[] array = new int[2];
        imgPreviewBtn.getLocationOnScreen(array);
        final ImageLocation locs = new ImageLocation();
        locs.locX = array[0];
        locs.locY = array[1];
        locs.width = imgPreviewBtn.getWidth();
        locs.height = imgPreviewBtn.getHeight();
        final ImageBrowseInfo info = new ImageBrowseInfo();
        // Only the reference is passed, so the popup reads the same list object that the activity
        // edits.
        info.imagePaths = this.activity.imagePaths;
        info.isLocal = true;
        info.locs = locs;
        info.index = this.index;
        // Kept on the activity so that DialogCloseClickListener can dismiss it on close.
        this.activity.popupWindow = new ImagePreviewPopup(this.activity, info);
        // Centred on the decor view.
        this.activity.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
