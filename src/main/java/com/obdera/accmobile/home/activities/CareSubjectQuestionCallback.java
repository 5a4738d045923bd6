package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.exam.entity.Question;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CareSubjectQuestionCallback implements DataCallback<Question> {

	// 外部类
	final CareSubjectExpandActivity activity;
	
	CareSubjectQuestionCallback(CareSubjectExpandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void buildDataCallBack(BuildResponse<Question> build) {
		// The exam opens whether or not any question came back.
		if (build.getData() != null && build.getData().size() > 0) {
			Question question = build.getData().get(0);
		}
		activity.goToExam(false);
	}
}
