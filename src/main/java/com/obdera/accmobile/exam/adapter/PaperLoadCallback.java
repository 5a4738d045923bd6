/*
 * Receives time-limit data for a paper and hides the loading dialog. It then passes the limit to
 * PaperListAdapter.checkContestLimit, together with the paper, action and index it was created
 * with.
 */
package com.obdera.accmobile.exam.adapter;

import android.content.Context;

import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

import app.ui.Dialogs;

class PaperLoadCallback implements DataCallback {
	final PaperListAdapter owner;
	final Context context;
	final int minValue;
	final Paper paper;
	final int action;
	final int index;

	PaperLoadCallback(PaperListAdapter owner, Context context, int minValue,
			Paper paper, int action, int index) {
		this.owner = owner;
		this.context = context;
		this.minValue = minValue;
		this.paper = paper;
		this.action = action;
		this.index = index;
	}

	@Override
	public void buildDataCallBack(BuildResponse response) {
		Dialogs.hideLoading(context);
		List<Integer> entity = response.getData();
		int timeLimit = 0;
		// The first value is the limit, raised to at least minValue. For example, data [30] with
		// minValue 45 gives 45, and empty data gives the larger of 0 and minValue.
		if (entity.size() > 0) {
			timeLimit = entity.get(0).intValue();
		}
		if (timeLimit < minValue) {
			timeLimit = minValue;
		}
		owner.checkContestLimit(paper, action, index, timeLimit);
	}

}
