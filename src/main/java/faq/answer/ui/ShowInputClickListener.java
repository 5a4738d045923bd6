/*
 * Asks for the input window by posting an AskContent on "show_input_window". It carries the head
 * holder's question id and answer type "1", and whichever subscriber handles that tag acts on it.
 */
package faq.answer.ui;

import android.view.View;

import org.simple.eventbus.EventBus;

import app.bean.AskContent;

/**
 * 显示输入对话框的回调
 *
 */

class ShowInputClickListener implements View.OnClickListener {
    final QuestionHeadHolder holder;

    ShowInputClickListener(QuestionHeadHolder questionHeadHolder) {
        holder = questionHeadHolder;
    }

    @Override
    public void onClick(View v) {
        AskContent askContent = new AskContent();
        askContent.setQuestionId(holder.questionId);
        askContent.setAnswerType("1");
        EventBus.getDefault().post(askContent, "show_input_window");
    }
}
