/*
 * Handles the outcome of submitting an exam from the answer card. On success it sets
 * StartExamActivity.resultSubmitted, then either shows the server's message and closes the card
 * when the score is -1, or opens the result screen with the result, the submitted questions and
 * the paper. On failure it clears the flag, shows an error toast and calls saveRecord.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;

import com.obdera.accmobile.jijiao.exam.entity.QuestionResultBean;
import com.obdera.accmobile.module.exam.task.CommitPaperTask;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

/**
 * 提交结果的回调方法
 */
class SubmitResultCallback implements CommitPaperTask.ExamSubmitCallback {
   final AnswerCardActivity activity;
   final ArrayList list;

   SubmitResultCallback(AnswerCardActivity activity, ArrayList list) {
      this.activity = activity;
      this.list = list;
   }

   @Override
   public void onSubmitResult( QuestionResultBean result,
                                boolean success) {
      // The loading view is hidden before the branch, so it goes away on both success and failure.
      activity.hideLoading();
      if (success) {
         StartExamActivity.resultSubmitted = true;
         // A score of -1 means no valid score came back, so the card closes without opening the
         // result screen.
         if (result.getScore() == -1) {
            // 服务器没有正确返回分数
            ToastUtils.showToast(activity.context, result.getMsg());
            activity.finish();
            activity.overridePendingTransition(0, 2130772041);
         } else {
            Intent intent = new Intent(activity, AnswerResultActivity.class);
            intent.putExtra("result", result);
            intent.putExtra("questions", list);
            intent.putExtra("ExamPaper", activity.examPaper);
            activity.startActivity(intent);
            // 关闭答题页面
            activity.exitActivity();
         }
      } else {
         // Clearing the flag lets StartExamActivity.submitIfReady try another submission.
         StartExamActivity.resultSubmitted = false;
         ToastUtils.showToast(activity.context, "提交考试结果失败！");
         activity.saveRecord();
      }
   }
}
