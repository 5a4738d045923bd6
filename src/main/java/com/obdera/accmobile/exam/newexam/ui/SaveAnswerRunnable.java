/*
 * Uploads results for the activity's mode when run. Objective modes submit the exam with paper,
 * centre, answers and result, and cmd 9 uploads answers with the per-question time totals from
 * questionStatusMap. cmd 10 submits the point test, and any other cmd does nothing.
 */
package com.obdera.accmobile.exam.newexam.ui;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.newexam.util.ExamModeUtil;
import com.obdera.accmobile.exam.newexam.util.ExamSubmitUtil;
import com.obdera.baseui.activity.BaseApplication;

/**
 *  保存数据到本地的runnable
 */

class SaveAnswerRunnable implements Runnable {
    final DoQuestionActivity activity;

    SaveAnswerRunnable(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ExamModeUtil.isObjective(activity.cmd))
            ExamSubmitUtil.submitExam(activity.paper, activity.center,
                    activity.cmd, activity.userAnswers, activity.getExamResult());
        else if (activity.cmd == 9)
            ExamSubmitUtil.uploadSelfExamResult(BaseApplication.context, activity.questionMap,
                    activity.userAnswers, activity.questionStatusMap, SessionFacade.getClassName());
        else if (activity.cmd == 10)
            ExamSubmitUtil.submitPointTest(BaseApplication.context,
                    activity.pointTest, activity.questionMap, activity.userAnswers);
    }
}
