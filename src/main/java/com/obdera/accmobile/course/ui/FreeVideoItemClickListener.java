/*
 * Handles a tap on a free video. After a bounds check it sends an analytics event describing the
 * video, then starts FreePlayerActivity with the video's details as intent extras.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;

import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.newplayer.video.free.FreePlayerActivity;
import com.obdera.accmobile.adapter3.VideoListAdapter;

import java.util.Map;

class FreeVideoItemClickListener implements VideoListAdapter.OnVideoItemClickCallback {
	final FreeVideoActivity activity;

	FreeVideoItemClickListener(FreeVideoActivity freeVideoActivity) {
		activity = freeVideoActivity;
	}

	@Override
	public void onItemClick(int position) {
		// A position equal to or beyond the list size is ignored here, before get() below.
		if (activity.videos == null || activity.videos.size() == 0
				|| activity.videos.size() <= position)
			return;

		// The event carries the video's title, creation time and page view count; every other
		// field is sent as an empty string.
		Map<String, String> nPointData = AnalyticsHelper.createEventParams("免费视频", "", "", "", "", "");
		nPointData.put("直播名称", activity.videos.get(position).getTitle());
		nPointData.put("直播时间", activity.videos.get(position).getCreateTime());
		nPointData.put("主讲人", "");
		nPointData.put("直播状态", "");
		nPointData.put("报名人数", "");
		nPointData.put("浏览次数", activity.videos.get(position).getPageview());
		nPointData.put("是否付费", "");
		nPointData.put("直播标签", "");
		AnalyticsHelper.trackEvent("APP-点击-直播视频", nPointData);

		int index = position;
		// index is the same as position. The title, url, brief and summary extras are copied from
		// that video, and from is set to FreePlayerActivity.defaultMode.
		FreeVideo video = activity.videos.get(index);
		Intent videoIntent = new Intent(activity, FreePlayerActivity.class);
		videoIntent.putExtra("title", video.getTitle());
		videoIntent.putExtra("url", video.getUrl());
		videoIntent.putExtra("brief", video.getBrief());
		videoIntent.putExtra("summary", video.getSummary());
		videoIntent.putExtra("from", FreePlayerActivity.defaultMode);
		activity.startActivity(videoIntent);
	}
}
