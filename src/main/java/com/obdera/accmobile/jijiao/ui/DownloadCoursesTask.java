/*
 * Runnable that fills the activity's cwares with StudyRecordService.queryCwares for the uid and
 * subject ID held in PageExtra, then notifies the activity's handler.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.StudyRecordService;

class DownloadCoursesTask implements Runnable {
	final DownloadCoursesActivity activity;

	DownloadCoursesTask(DownloadCoursesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cwares = StudyRecordService.queryCwares(PageExtra.getUid(), PageExtra.getSubjectID());
		// Message 1 is sent only after the assignment, so the handler sees the queried cwares.
		activity.handler.sendEmptyMessage(1);
	}

}
