/*
 * Stores the chapter question counts returned for one paper in the local count store. Only the
 * first returned item is kept, keyed by the org name from SessionFacade and the ID given at
 * construction. A null or empty reply saves nothing.
 */
package com.obdera.accmobile.newexam.task;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ChapterCountStore;
import com.obdera.accmobile.newexam.entity.PeperCenterChapterCountBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ChapterCountCallback implements DataCallback<PeperCenterChapterCountBean> {
	final PaperCenterManager manager;
	final String courseId;

	ChapterCountCallback(PaperCenterManager manager, String courseId) {
		this.manager = manager;
		this.courseId = courseId;
	}

	@Override
	public void buildDataCallBack(BuildResponse<PeperCenterChapterCountBean> response) {
		List<PeperCenterChapterCountBean> data = response.getData();
		if (data == null || data.size() <= 0) {
			return;
		}
		PeperCenterChapterCountBean countBean = data.get(0);
		String userId = SessionFacade.getOrgName();

		ChapterCountStore.save(userId, courseId, countBean);
	}
}
