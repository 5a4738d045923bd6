/*
 * Opens an errata entry from the correction list, using the tapped item's corrigendum id for both
 * an update request and the detail file path.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.course.request3.DataRequestUtils;
import com.obdera.accmobile.course.entity.gsonbean.ErrataListEntity;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;

class ErrataItemClickListener implements com.github.jdsjlzx.interfaces.OnItemClickListener {
	final CorrectListActivity activity;

	ErrataItemClickListener(CorrectListActivity correctListActivity) {
		activity = correctListActivity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The id becomes a string by concatenation with "". updateErrata runs before the path is
		// fetched, and the page then opens with the corrigendum name as its title.
		DataRequestUtils.updateErrata(activity.dataList.get(position).getCorrigendumID() + "");
		String filePath = DataRequestUtils.getErrataDetail(activity.dataList.get(position).getCorrigendumID() + "");
		PubH5DetailAcitivty.launch(activity.context, filePath, activity.dataList.get(position)
				.getCorrigendumName(),false);
	}
}
