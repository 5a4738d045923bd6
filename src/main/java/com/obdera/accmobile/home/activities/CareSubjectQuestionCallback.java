package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.course.entity.Major;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CareSubjectQuestionCallback implements DataCallback<Major> {

	// 外部类
	final CareSubjectExpandActivity activity;
	
	CareSubjectQuestionCallback(CareSubjectExpandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void buildDataCallBack(BuildResponse<Major> build) {
		// The exams are shown again whether or not any major came back.
		if (build.getData() != null && build.getData().size() > 0) {
			Major major = build.getData().get(0);
		}
		activity.goToExam(false);
	}
}
