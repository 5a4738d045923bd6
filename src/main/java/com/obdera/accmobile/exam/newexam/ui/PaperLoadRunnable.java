/*
 * Runs the loading work that matches the activity's cmd value. Depending on that value, it loads
 * exam records and answer data, reloads answer data, or reloads answer records. It can also
 * request self-exam or point-test questions, and those results are posted to the activity's
 * messageHandler. Any cmd value not listed here does nothing.
 */
package com.obdera.accmobile.exam.newexam.ui;

import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.accmobile.exam.task.PointTestQuestionLoader;
import com.obdera.baseui.activity.BaseApplication;

class PaperLoadRunnable implements Runnable {
    final DoQuestionActivity activity;

    PaperLoadRunnable(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (activity.cmd) {
            case 0:
                activity.loadExamRecord();
                // The cached record is cleared after loadExamRecord runs and before
                // loadDBAnswerData runs.
                ExamUtils.clearCachedRecord(activity, activity.paper, activity.center, activity.courseSubject);
                activity.loadDBAnswerData();
                break;
            case 1:
                activity.reloadAnswerData();
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                // In offline mode, existing answer records are kept and only loaded; otherwise
                // they are cleared before loading.
                if (!activity.offlineMode) {
                    activity.clearAnswerRecords();
                }
                activity.loadAnswerRecords();
                break;
            case 9:
                ExamUtils.requestSelfExam(BaseApplication.context, activity.selfExam, activity.messageHandler);
                break;
            case 10:
                new PointTestQuestionLoader<>(BaseApplication.context, activity.messageHandler).requestQuestions(activity.pointTest);
                break;
        }
    }
}
