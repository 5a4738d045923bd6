/*
 * Receives the add-user response started by RegionActivity.addUser and hides the loading view. On
 * success, a string list whose first entry is "1" starts the follow-up login; any other first
 * entry shows the second entry as a toast.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class RegionRequestCallback implements DataCallback {
	final RegionActivity activity;

	RegionRequestCallback(RegionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void buildDataCallBack(
			BuildResponse response) {
		activity.loadingView.hideView();
		if (response.getSuccess()) {
			List<String> data = response.getData();
			if ("1".equals(data.get(0))) {
				activity.jixuLogin(SessionFacade.getOrgName());
			} else {
				// Assumes the list holds at least two entries when the first is not "1".
				ToastUtils.show(activity.context, data.get(1));
			}
		} else {
			ToastUtils.show(activity.context, "进入失败");
		}
	}


}
