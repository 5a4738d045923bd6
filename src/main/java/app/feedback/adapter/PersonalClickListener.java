/*
 * Opens PersonalActivity for the answer's author, passing the adapter's context, the fixed value 2
 * and the answer's user id.
 */
package app.feedback.adapter;

import android.view.View;

import app.feedback.entity.AnswerItem;
import com.telnofen.questionlibray.mine.ui.PersonalActivity;

class PersonalClickListener implements View.OnClickListener {
    final AnswerListAdapter owner;
    final AnswerItem answer;
    PersonalClickListener(AnswerListAdapter owner,AnswerItem answer){
        this.owner=owner;
        this.answer=answer;
    }

    @Override
    public void onClick(View view) {
        PersonalActivity.launch(owner.context, 2, answer.getUserID());
    }
}
