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
		// On failure the listener is called with null, so the service still gets its abort
		// message.
		if (response.getSuccess()) {
			List<PeperCenterBean.ViewPapersNameBean> data = response
					.getData();
			// The data may be null, which the listener treats like a failure; an empty list is
			// handled as no papers.
			listener.onPapersLoaded(data);
			return;
		}
		listener.onPapersLoaded(null);
	}
}
