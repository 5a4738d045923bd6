/*
 * Confirms starting a paper from a dialog. It logs the click, closes the dialog, and opens the
 * paper in the given mode through PaperListAdapter.
 */
package com.obdera.accmobile.exam.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.baseui.widget.ConfirmDialog;

class ExamStartClickListener implements View.OnClickListener {
	final PaperListAdapter owner;
	final ConfirmDialog dialog;
	final int mode;
	final Paper paper;

	ExamStartClickListener(PaperListAdapter owner, ConfirmDialog dialog,
			int mode, Paper paper) {
		this.owner = owner;
		this.dialog = dialog;
		this.mode = mode;
		this.paper = paper;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		dialog.dismiss();
		// Only mode 0 clears the cached record for this paper, center and subject before opening;
		// other modes open with the cache untouched.
		if (mode == 0) {
			ExamUtils.clearCachedRecord(owner.activity, paper, owner.center,
					owner.subject);
		}
		owner.openQuestion(mode, paper);
	}
}
