/*
 * Handles a tap on a question in the answer card. Once the exam result has been submitted, it
 * opens the explanation screen at that question. Before that, it hands the tapped position back to
 * the caller as a RESULT_OK result and leaves the answer card.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.app.Activity;
import android.content.Intent;

import com.obdera.accmobile.module.exam.callback.ItemClickCallback;

/** 答题卡点击 */
class AnswerCardClickCallback implements ItemClickCallback<Integer> {
   final AnswerCardActivity activity;

   AnswerCardClickCallback(final AnswerCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(Integer position, int... data) {
      // SubmitResultCallback sets this static flag after a successful submission, so taps made
      // after submitting open explanations instead of going back to the exam.
      if (StartExamActivity.resultSubmitted) {
         Intent intent = new Intent(activity,
               AnswerResultDescriptionActivity.class);
         intent.putExtra("currentPosition", position);
         intent.putExtra("questions", activity.questions);
         intent.putExtra("ExamPaper", activity.examPaper);
         activity.startActivity(intent);
         activity.overridePendingTransition(2130772047,
               2130772046);
      } else {
         Intent intent = new Intent();
         // StartExamActivity.onActivityResult reads this key, with 0 as the default, and reopens
         // its question pager at that position.
         intent.putExtra("currentPosition", position);
         activity.setResult(Activity.RESULT_OK, intent);
         activity.exitActivity();
      }
   }
}
