/*
 * Grades the current question when the user submits. It builds the user's answer from the options
 * selected for questionId and stops with a prompt if nothing is chosen. It then compares the
 * answer with the question's correct answer, switches the exam view to a result state that depends
 * on examId, and saves an answer record through QuestionService. A null or empty uid skips all of
 * this and only shows a login toast.
 */
package com.obdera.accmobile.jijiao.player;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.QuestionService;
import com.obdera.framework.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class ConfirmClickListener implements View.OnClickListener {
    final ExamUI examUI;

    ConfirmClickListener(ExamUI examUI) {
        this.examUI = examUI;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (PageExtra.getUid()  != null && !"".equals(PageExtra.getUid())) {
            // Selected indices are checked in option order, so the answer follows option order,
            // not click order: with values A, B, C and indices {2, 0} selected, the answer is
            // "AC".
            StringBuffer myAnswer = new StringBuffer();
            for (int i = 0; i < this.examUI.options.size(); i++) {
                if (this.examUI.selectedAnswers.get(this.examUI.questionId) != null && this.examUI.selectedAnswers.get(this.examUI.questionId).contains(i)) {
                    myAnswer.append(this.examUI.options.get(i).getValue());
                }
            }
            String userAnswer = myAnswer.toString();
            // Nothing is selected, so answered stays false, the options stay clickable and no
            // record is saved.
            if (userAnswer == null || userAnswer.isEmpty()) {
                ToastUtils.showToast(this.examUI.getContext().getApplicationContext(), "请答题");
                this.examUI.answered = false;
                return;
            }
            // A lone true/false choice becomes Y or N, the form that getTAnswer is compared with.
            if ("对".equals(userAnswer)) {
                userAnswer = "Y";
            } else if ("错".equals(userAnswer)) {
                userAnswer = "N";
            }
            // In exam "2" a wrong answer still shows the back and next buttons and calls
            // showResult, and answered is not set here.
            if ("2".equals(this.examUI.examId)) {
                this.examUI.contentPanel.setVisibility(View.GONE);
                this.examUI.headerLayout.setVisibility(View.VISIBLE);
                this.examUI.backButton.setVisibility(View.VISIBLE);
                this.examUI.nextButton.setVisibility(View.VISIBLE);
                if (this.examUI.currentQuestion.getTAnswer().equals(userAnswer)) {
                    this.examUI.headerView.setText("可以继续学习啦！");
                    this.examUI.pendingCount = 1;
                } else {
                    this.examUI.headerView.setText("推荐你重新测验一下");
                    this.examUI.pendingCount = 0;
                }
                this.examUI.showResult(this.examUI.pendingCount);
            } else {
                // Setting answered makes OptionClickListener ignore further taps; a wrong answer
                // hides the back button and skips showResult, leaving only next.
                this.examUI.answered = true;
                if (this.examUI.currentQuestion.getTAnswer().equals(userAnswer)) {
                    this.examUI.contentPanel.setVisibility(View.GONE);
                    this.examUI.headerLayout.setVisibility(View.VISIBLE);
                    this.examUI.backButton.setVisibility(View.VISIBLE);
                    this.examUI.nextButton.setVisibility(View.VISIBLE);
                    this.examUI.pendingCount = 1;
                    this.examUI.showResult(this.examUI.pendingCount);
                    this.examUI.headerView.setText("可以继续学习啦！");
                } else {
                    this.examUI.contentPanel.setVisibility(View.GONE);
                    this.examUI.headerLayout.setVisibility(View.VISIBLE);
                    this.examUI.backButton.setVisibility(View.GONE);
                    this.examUI.nextButton.setVisibility(View.VISIBLE);
                    this.examUI.pendingCount = 0;
                    this.examUI.headerView.setText("重新做题后才能继续学习！");
                }
            }
            // pendingCount, 1 for correct and 0 for wrong, is saved as the result string along
            // with a local timestamp.
            String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String netstate = QuestionService.getNetState(this.examUI.stateTag, this.examUI.fromTag, this.examUI.paperId);
            QuestionService.saveAnswerRecord(this.examUI.currentQuestion, PageExtra.getName(), PageExtra.getUid(),
                    String.valueOf(this.examUI.pendingCount), endTime, this.examUI.stateTag, netstate);
        } else {
            ToastUtils.showToast(this.examUI.getContext(),
                    "登录状态异常，请重新登录！");
        }
    }
}
