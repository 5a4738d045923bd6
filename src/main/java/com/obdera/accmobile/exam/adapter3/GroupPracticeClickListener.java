/*
 * Starts a question session for one chapter of an ErrorPointsAdapter when its count is tapped,
 * passing the adapter's context, sourceId, courseId and the chapter's id. In practiceMode 0 the
 * last argument is 13, in mode 1 it is 14, and any other mode starts nothing.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;

class GroupPracticeClickListener implements View.OnClickListener {
	final ErrorPointsAdapter adapter;
	final int position;
	
	GroupPracticeClickListener(ErrorPointsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		switch (adapter.practiceMode) {

			case 0:
				DoQuestionLauncher.startDoQuestion(adapter.context, adapter.sourceId,
						String.valueOf(adapter.courseId),
						String.valueOf(adapter.chapters.get(position).getChapterID()), null, true,
						13);
				break;
			case 1:
				DoQuestionLauncher.startDoQuestion(adapter.context, adapter.sourceId,
						String.valueOf(adapter.courseId),
						String.valueOf(adapter.chapters.get(position).getChapterID()), null, true,
						14);
				break;
		}

	}

}
