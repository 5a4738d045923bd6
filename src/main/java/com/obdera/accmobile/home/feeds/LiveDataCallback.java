/*
 * Token-gated task for LiveCourseFragment: execute loads the first webcast page (index 1 to
 * pageSize), then the course category menu, then the banner.
 */
package com.obdera.accmobile.home.feeds;

import app.session.TokenRequestTask;

class LiveDataCallback extends TokenRequestTask {

	final LiveCourseFragment liveFragment;

	LiveDataCallback(LiveCourseFragment liveFragment) {
		this.liveFragment = liveFragment;
	}

	@Override
	public void execute() {
		liveFragment.loadLiveList(1, liveFragment.pageSize);
		liveFragment.loadZbEduMessage();
		liveFragment.pauseBanner();
	}
}
