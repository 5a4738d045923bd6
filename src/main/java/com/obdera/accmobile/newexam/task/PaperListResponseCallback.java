package com.obdera.accmobile.newexam.task;

import com.obdera.accmobile.newexam.entity.PeperCenterBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class PaperListResponseCallback implements DataCallback<PeperCenterBean.ViewPapersNameBean> {
	final PaperCenterManager manager;
	final PaperCenterManager.PapersLoadedListener listener;

	PaperListResponseCallback(PaperCenterManager temp, PaperCenterManager.PapersLoadedListener adpater) {
		manager = temp;
		listener = adpater;
	}

	@Override
	public void buildDataCallBack(BuildResponse<PeperCenterBean.ViewPapersNameBean> response) {
		// On failure the listener is never called, so the service gets neither message 1 nor 4 and
		// stays running.
		if (response.getSuccess()) {
			List<PeperCenterBean.ViewPapersNameBean> data = response
					.getData();
			// The data may be null; the listener handles null and empty lists.
			listener.onPapersLoaded(data);
			return;
		}
	}
}
