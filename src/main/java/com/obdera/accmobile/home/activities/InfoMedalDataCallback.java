/*
 * Handles the medal list response. The refresh indicator and loading view are cleared in every
 * case. A successful response stores the medals on the activity and shows them. A null or failed
 * response shows the error view with a retry that loads the medals again.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.home.entity.MedalBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class InfoMedalDataCallback implements DataCallback<MedalBean> {

	// 外部类
	final InfoMedalActivity activity;
	
	InfoMedalDataCallback(InfoMedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void buildDataCallBack(BuildResponse<MedalBean> build) {
		activity.listView.stopRefresh();
		activity.hideLoadingView();
		if(null != build && build.getSuccess()) {
			activity.medals = build.getData();
			activity.showMedals();
		}else {
			activity.showErrorView();
			activity.errorView.setRetryListener(new InfoMedalRetryClickListener(this));
		}
	}
}
