/*
 * Handles the confirm button of a paper dialog. It logs the click, closes the dialog, and then
 * either shows a no-network hint or opens the paper in mode 0 through the owning PaperListAdapter.
 */
package com.obdera.accmobile.exam.adapter;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class ExamDownloadClickListener implements View.OnClickListener {
	final PaperListAdapter owner;
	final ConfirmDialog dialog;
	final Paper paper;

	ExamDownloadClickListener(PaperListAdapter owner, ConfirmDialog dialog,
			Paper paper) {
		this.owner = owner;
		this.dialog = dialog;
		this.paper = paper;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		dialog.dismiss();
		// Opening is refused only when there is no network and the paper's isDownload value is not
		// "1". With a network, or with that value, the paper opens.
		if (!NetworkUtil.isNetworkAvailable(owner.activity)
				&& !"1".equals(paper.getIsDownload())) {
			ToastUtils.showToastRes(owner.activity, R.string.exam_no_network_hint);
		} else {
			owner.openQuestion(0, paper);
		}
	}
}
