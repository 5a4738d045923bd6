/*
 * Keeps the answer explanation screen's header in step with its pager. On each page change it
 * stores the new position on the activity, shows that question's type as the title and shows a
 * 1-based number, so position 0 reads "1".
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.accmobile.exam.widget.ViewFlow;

class PageChangeListener implements ViewFlow.ViewFlowPageListener {
   final AnswerResultDescriptionActivity activity;

   PageChangeListener(AnswerResultDescriptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageSelected(View v, int position) {
      activity.currentPosition = position;
      QuestionBean question = activity.questions.get(position);
      activity.titleText.setText(question.questionType);
      activity.positionText.setText(position + 1 + "");
   }
}
