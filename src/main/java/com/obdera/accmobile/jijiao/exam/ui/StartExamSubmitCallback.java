/*
 * Receives the outcome of CommitPaperTask. On success it marks the exam as submitted and either
 * just closes the page (score -1) or opens the result screen with the result, the questions and
 * the exam paper. On failure it clears the submitted flag and saves progress through the activity.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.exam.entity.QuestionResultBean;
import com.obdera.accmobile.module.exam.task.CommitPaperTask;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

/**
 * 提交考试成绩后的回调<br/>
 */
class StartExamSubmitCallback implements CommitPaperTask.ExamSubmitCallback {

    final StartExamActivity activity;
    final ArrayList questions;

    StartExamSubmitCallback(StartExamActivity activity, ArrayList questions) {
        this.activity = activity;
        this.questions = questions;
    }

    @Override
    public void onSubmitResult(QuestionResultBean resultBean, boolean done) {
        // The loading indicator is hidden first, on both the success and the failure path.
        activity.hideLoading();
        if (done) {
            // 标记考试已提交
            StartExamActivity.resultSubmitted = true;
            // 分数为-1时只提示返回的信息
            if (resultBean.getScore() == -1) {
                // With a score of -1, the server message is shown and the page closes, and no
                // result screen opens.
                ToastUtils.showToast(activity.context, resultBean.getMsg());
                activity.finish();
                activity.overridePendingTransition(0, 2130772041);
                return;
            }

            Intent toResult = new Intent(activity, AnswerResultActivity.class);
            toResult.putExtra("result", resultBean);
            toResult.putExtra("questions", questions);
            toResult.putExtra("ExamPaper", activity.examPaper);

            // Request code 0 marks the return from the result screen. The answer card uses code 1.
            activity.startActivityForResult(toResult, 0);
            activity.overridePendingTransition(2130772039, 2130772040);

            activity.backButton.setBackgroundResource(R.drawable.exam_back_button_bg);
        } else {
            // The flag is reset so that the finish control asks for confirmation again instead of
            // leaving straight away.
            StartExamActivity.resultSubmitted = false;
            ToastUtils.showToast(activity.context, "网络中断了，提交考试结果失败！");
            activity.saveProgress();
        }
    }
}
