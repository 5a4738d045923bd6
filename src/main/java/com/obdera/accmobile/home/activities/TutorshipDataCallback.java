/*
 * Acts as the data callback for tutorship string data. Its buildDataCallBack ignores every
 * response, so a result changes neither the activity nor the screen.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class TutorshipDataCallback implements DataCallback<String> {

	// 外部类
	final TutorshipActivity activity;
	
	/**
	 * 构造方法
	 * @param activity
	 */
	TutorshipDataCallback (TutorshipActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void buildDataCallBack(BuildResponse<String> build) {
		
	}
}
