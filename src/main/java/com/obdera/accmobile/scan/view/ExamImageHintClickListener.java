/*
 * Click handler for the expand hint that records the click, then calls openFullscreen on its
 * ExamImageView.
 */
package com.obdera.accmobile.scan.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExamImageHintClickListener implements View.OnClickListener {

	final ExamImageView owner;
	ExamImageHintClickListener(ExamImageView owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		owner.openFullscreen();
	}

}
