/*
 * Handles the server's reply to a submitted answer on ShakeQuestionActivity. It hides the bottom
 * bar, stops further clicks on the question view and dismisses progress. It then parses the reply,
 * either scheduling the reward result or showing a wrong-answer toast. Whatever the parse outcome,
 * if the view still holds a question, it fills in the correct answer, the user's answer, the
 * analysis and a right/wrong flag, then shows the footer.
 */
package com.obdera.accmobile.home.activities.shake;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.home.entity.Parser;
import com.obdera.accmobile.home.entity.SaveRandomQuestionBean;
import com.obdera.framework.util.ToastUtils;

class ShakeAnswerResponseListener implements Response.Listener<String> {
    final String answer;

    final ShakeQuestionActivity activity;

    ShakeAnswerResponseListener(ShakeQuestionActivity activity, String answer) {
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public void onResponse(String response) {
        Log.v("ShakeQuestionActivity", response);
        this.activity.bottomView.setVisibility(View.GONE);
        this.activity.questionView.setClickable(false);
        this.activity.dismissProgress();
        SaveRandomQuestionBean bean = Parser.parseSaveRandomQuestion(response);
        if(bean != null) {
            // Both the request status (code 1) and isRight must equal 1. Any other combination is
            // reported to the user as a wrong answer.
            if(1 == bean.code && bean.isRight == 1) {
                this.activity.showDelayedResult(bean.gold);
            } else {
                ToastUtils.show(this.activity.getApplicationContext(), "回答错误!", Toast.LENGTH_SHORT);
            }
        }

        Question question = this.activity.questionView.getData();
        if(question != null) {
            this.activity.questionView.setRightAnswer(question.getAnswer());
            this.activity.questionView.setUserAnswer(this.answer);
            String analysis;
            // The analysis can arrive as null or as the literal text "null" in any letter case,
            // and both fall back to a placeholder message. The text is rendered as HTML.
            if(!"null".equalsIgnoreCase(question.getAnalysis()) && question.getAnalysis() != null) {
                analysis = question.getAnalysis();
            } else {
                analysis = "暂无解析";
            }

            this.activity.questionView.setAnalysis(Html.fromHtml(analysis));
            boolean isRight;
            // With a submitted answer, correctness comes from a trimmed string comparison, so "AB
            // " against "AB" gives true. Without one, it follows the server result: code 1 and
            // gold 3 mark the answer right, while code 1 and gold 0 mark it wrong.
            if(this.answer != null) {
                isRight = this.answer.trim().equals(question.getAnswer().trim());
            } else {
                if(1 != bean.code || bean.gold <= 0) {
                    isRight = false;
                } else {
                    isRight = true;
                }
            }

            this.activity.questionView.setIsRight(isRight);
            this.activity.questionView.showFooter();
        }

    }
}
