/*
 * Handles the result of a data build for an exam center's paper. On success it starts
 * DoQuestionActivity with the center, the paper and a cmd extra of 0. On failure it writes only a
 * debug log, so the user stays on the current screen.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;

import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

class ExamPaperCallback implements DataCallback {
	final HomeExamWebActivity activity;
	final Center center;
	final Paper paper;

	ExamPaperCallback(HomeExamWebActivity activity, Center center, Paper paper) {
		this.activity = activity;
		this.center = center;
		this.paper = paper;
	}

	@Override
	public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) { // 成功
            Intent intent = new Intent(activity, DoQuestionActivity.class);
            // Center and paper travel as Intent extras under these keys, so both must be types an
            // Intent can carry.
            intent.putExtra("center", center);
            intent.putExtra("paper", paper);
            intent.putExtra("cmd", 0);
            activity.startActivity(intent);
        } else { // 失败
            Logger.debug(HomeExamWebActivity.TAG, "buildDataCallBack: 获取考试中心试卷题型失败...");
        }
	}
}
