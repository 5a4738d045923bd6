/*
 * Requests the input window for replying to one answer. It posts an AskContent carrying the answer
 * id and type "2" on the EventBus tag "show_input_window", without calling the adapter.
 */
package app.feedback.adapter;

import android.view.View;

import app.bean.AskContent;

import org.simple.eventbus.EventBus;

class CommentClickListener implements View.OnClickListener {
    final AnswerListAdapter owner;
    final String answerId;

    CommentClickListener(AnswerListAdapter owner, String answerId) {
        this.owner = owner;
        this.answerId = answerId;
    }

    @Override
    public void onClick(View view) {

        AskContent askContent = new AskContent();
        askContent.setAnswerId(answerId);
        askContent.setType("2");
        EventBus.getDefault().post(askContent,"show_input_window");
    }
}
