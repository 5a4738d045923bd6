/*
 * Click handler that records the click with EventTracker, then calls openFullscreen on its
 * ExamImageView.
 */
package com.obdera.accmobile.scan.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExamImageCloseClickListener implements View.OnClickListener {

	final ExamImageView owner;
	
	ExamImageCloseClickListener(ExamImageView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		owner.openFullscreen();
	}

}
