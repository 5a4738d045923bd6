/*
 * Applies one page of free videos to FreeVideoActivity: it hides loading, replaces or extends the
 * shown list, and sets whether more pages exist. The list is redrawn even when the reply fails.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class FreeVideoDataCallback implements DataCallback<FreeVideo> {
	final FreeVideoActivity activity;

	FreeVideoDataCallback(FreeVideoActivity freeVideoActivity) {
		activity = freeVideoActivity;
	}

	@Override
	public void buildDataCallBack(BuildResponse<FreeVideo> response) {
		activity.hideLoading();
		if (response.getSuccess() && response.getData() != null) {
			activity.allVideos = response.getData();
			if (activity.allVideos != null && activity.allVideos.size() != 0) {
				// A short page ends paging: with a pageSize of 10, a reply of 7 videos sets
				// no-more to true, while a reply of 10 leaves loading enabled.
				if (activity.allVideos.size() < activity.pageSize) {
					activity.videoListView.setNoMore(true);
				} else {
					activity.videoListView.setNoMore(false);
				}
				// A refresh clears the old items first, so pull-to-refresh replaces the list; a
				// load-more keeps them and appends.
				if (activity.refreshing)
					activity.videos.clear();
				for (int i = 0; i < activity.allVideos.size(); i++) {
					activity.videos.add(activity.allVideos.get(i));
				}
			} else {
				activity.videoListView.setNoMore(true);
			}
		}
		activity.refreshVideoList();
	}
}
