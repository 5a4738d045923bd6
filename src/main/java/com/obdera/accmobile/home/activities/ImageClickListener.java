/*
 * Opens a full-window preview of the activity's local images when a thumbnail is clicked, starting
 * at this listener's index. It records the click, measures the clicked view's screen position and
 * size into an ImageLocation, then stores the new popup on activity.emptyPopup before showing it
 * centred over the window's decor view.
 */
package com.obdera.accmobile.home.activities;

import android.view.Gravity;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.localimage.ui.ImagePreviewPopup;
import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;

/**
 * 点击图片监听
 */
class ImageClickListener implements View.OnClickListener {
    final int index;

    final ForumEditActivity activity;

    ImageClickListener(ForumEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);
        ImageLocation imgLoc = new ImageLocation();
        imgLoc.locX = locations[0];
        imgLoc.locY = locations[1];
        imgLoc.width = v.getWidth();
        imgLoc.height = v.getHeight();

        ImageBrowseInfo browseInfo = new ImageBrowseInfo();
        // The preview gets the activity's imagePaths list itself, and index refers to a position
        // in that list.
        browseInfo.imagePaths = activity.imagePaths;
        browseInfo.isLocal = true;
        browseInfo.locs = imgLoc;
        browseInfo.index = index;
        activity.emptyPopup = new ImagePreviewPopup(activity, browseInfo);
        activity.emptyPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

}
