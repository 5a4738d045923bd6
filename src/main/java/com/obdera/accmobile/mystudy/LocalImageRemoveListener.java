/*
 * Removes the first path in localPaths equal to the thumbnail's tag, rebuilds the row, then shows
 * the add prompt if no images are left and hides it otherwise.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LocalImageRemoveListener implements View.OnClickListener{
	final CourseItemViewHolder uploadHolder;
	final View itemView;

	LocalImageRemoveListener(CourseItemViewHolder holder, View view){
		uploadHolder=holder;
		itemView=view;
	}
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);

		// Removal goes by value, not by index, so the tag must still hold the path that
		// refreshLocalImages set.
		uploadHolder.localPaths.remove(itemView.getTag()); // 移除了图片
		uploadHolder.refreshLocalImages();

		if (uploadHolder.localPaths.size() < 1) {
			uploadHolder.pickerPopup.showTopLayout();
		} else {
			uploadHolder.pickerPopup.hideTopLayout();
		}
	}
}
