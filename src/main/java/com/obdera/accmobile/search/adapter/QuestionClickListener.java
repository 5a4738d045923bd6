/*
 * Click handler for a question row: after EventTracker logs the click, it reads the row position
 * from the view tag, takes that question's ID from the owner's questions list, and opens
 * FaqDetailActivity with the owner's context.
 */
package com.obdera.accmobile.search.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;

class QuestionClickListener implements View.OnClickListener {
    final QuestionAdapter owner;

    QuestionClickListener(QuestionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The tag must hold an Integer position.
        int position = (Integer) view.getTag();
        String key = owner.questions.get(position).getQuestionID();
        FaqDetailActivity.start(owner.context, key);
    }
}
