/*
 * Receives the built video-part list for DownloadVideoActivity, replaces the contents of the
 * activity's videoParts with it, refreshes each video's download status and redraws the list. A
 * null or failed response returns before the progress indicator is hidden.
 */
package com.obdera.accmobile.course.ui;

import java.util.ArrayList;

import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ListUtil;

class DataLoadCallback2 implements DataCallback {

	final DownloadVideoActivity activity;

	DataLoadCallback2(DownloadVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void buildDataCallBack(BuildResponse response) {
		if (response == null || !response.getSuccess()) {
			return;
		}
		activity.hideProgress();
		ArrayList<VideoPart> data = (ArrayList<VideoPart>) response.getData();
		// An empty result leaves the existing list and its display as they were.
		if (ListUtil.isEmpty(data)) {
			return;
		}
		if (activity.videoParts == null) {
			activity.videoParts = new ArrayList<VideoPart>();
		}
		// Clearing and refilling in place keeps the same ArrayList instance rather than swapping
		// in the response list.
		activity.videoParts.clear();
		// 更新数据
		activity.videoParts.addAll(data);
		// The status refresh runs before refreshList, so the list is drawn with current download
		// state.
		VideoDownloadUtils.updateStatusForParts(activity.videoParts, activity.mediaType);
		activity.refreshList();
		
	}
}
