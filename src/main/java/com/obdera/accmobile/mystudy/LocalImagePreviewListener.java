/*
 * Opens a centered ImagePreviewPopup over the activity's decor view. The popup is given the
 * holder's localPaths as local images, starts at this thumbnail's index, and receives the tapped
 * view's screen position and size.
 */
package com.obdera.accmobile.mystudy;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.localimage.ui.ImagePreviewPopup;
import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;

class LocalImagePreviewListener implements View.OnClickListener{
	final CourseItemViewHolder uploadHolder;
	final int position;
	LocalImagePreviewListener(CourseItemViewHolder holder, int pos){
		uploadHolder=holder;
		position=pos;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);

		// getLocationOnScreen fills the array with the x and y of the view's top-left corner, in
		// screen pixels.
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		ImageLocation loc = new ImageLocation();
		loc.locX = location[0];
		loc.locY = location[1];
		loc.width = v.getWidth();
		loc.height = v.getHeight();

		ImageBrowseInfo info = new ImageBrowseInfo();
		info.imagePaths = uploadHolder.localPaths;
		info.isLocal = true;
		info.locs = loc;
		info.index = position;
		// The popup is kept on the holder in imagePopup rather than held locally.
		uploadHolder.imagePopup = new ImagePreviewPopup(
				uploadHolder.context, info);
		uploadHolder.imagePopup.showAtLocation(
				((Activity) uploadHolder.context).getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}
}
