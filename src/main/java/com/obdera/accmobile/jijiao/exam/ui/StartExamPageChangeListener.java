/*
 * Updates the exam screen each time the ViewFlow settles on a question. It records the new
 * position, may show the face-recognition hint, and refreshes the type and count labels. On the
 * last question it may also prompt the user to hand in the paper.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.accmobile.exam.widget.ViewFlow;

/**
 * ViewFlow 的页面翻页监听<br/>
 */
class StartExamPageChangeListener implements ViewFlow.ViewFlowPageListener {

    final StartExamActivity activity;

    StartExamPageChangeListener(StartExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(View view, int position) {
        activity.currentPosition = position;

        // 开启人脸识别时，每翻过固定题数给出提示
        if (activity.faceEnabled && activity.currentPosition != 0 && activity.currentPosition % activity.resolveRandomCount() == 0) {
            // The modulo runs only when faceEnabled is true and the position is non-zero. With a
            // count of 5, the hint appears at positions 5, 10, 15 and so on.
            activity.showFormalExamHint();
        }

        QuestionBean questionBean = activity.questions.get(position);
        // The view named unansweredCountText is given the question's type string here, not a
        // count.
        activity.unansweredCountText.setText(questionBean.questionType);

        if (StartExamActivity.resultSubmitted) {
            // After submission this shows the 1-based position: position 4 displays "5".
            activity.doneCountText.setText("" + (position + 1));
        }
        activity.updateDoneCount();

        // 翻到最后一题且该题状态为2时，提示用户交卷
        if (activity.currentPosition == activity.questions.size() - 1 && questionBean.getNormalState() == 2) {
            // With 20 questions, this fires only at position 19, and only when that question's
            // normal state is 2.
            activity.showFinishDialog();
        }
    }
}
