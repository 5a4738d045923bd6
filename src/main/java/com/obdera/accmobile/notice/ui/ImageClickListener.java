/*
 * Opens an ImagePreviewPopup for one attached image. It measures where the tapped thumbnail sits
 * on screen and how big it is, packs that with the activity's local image paths and this item's
 * index, and stores the popup on the activity so onKeyDown can close it on back.
 */
package com.obdera.accmobile.notice.ui;

import android.view.Gravity;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.localimage.ui.ImagePreviewPopup;
import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;

class ImageClickListener implements View.OnClickListener {
    final WriteMsgActivity activity;
    final int position;

    ImageClickListener(WriteMsgActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int[] location = new int[2];
        // getLocationOnScreen fills the array with the view's top-left x and y in screen
        // coordinates.
        v.getLocationOnScreen(location);
        ImageLocation loc = new ImageLocation();
        loc.locX = location[0];
        loc.locY = location[1];
        loc.width = v.getWidth();
        loc.height = v.getHeight();

        ImageBrowseInfo info = new ImageBrowseInfo();
        info.imagePaths = activity.imagePaths;
        info.isLocal = true;
        info.locs = loc;
        // position is the loop index from refreshImageViews; since that method rebuilds all items
        // whenever imagePaths changes, the index matches the list.
        info.index = position;
        activity.imagePopup = new ImagePreviewPopup(activity, info);
        activity.imagePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
