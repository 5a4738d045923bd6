/*
 * Turns a tap on the parent-question panel into a QuestionTipFragment. The fragment's arguments
 * hold the parent's view type name, its content and the panel's sub-question count, and the
 * fragment goes to the panel's listener.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.newexam.ui.fragment.QuestionTipFragment;

class ParentQuestionClickListener implements View.OnClickListener {
    final ParentQuestionLittlePanel panel;

    ParentQuestionClickListener(ParentQuestionLittlePanel parentQuestionLittlePanel) {
        this.panel = parentQuestionLittlePanel;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        // A panel with no parent question ignores taps, since every argument below is read from
        // it.
        if (this.panel.parentQuestion == null) {
            return;
        }
        QuestionTipFragment dialog = new QuestionTipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", this.panel.parentQuestion.getViewTypeName());
        bundle.putString("content", this.panel.parentQuestion.getContent());
        bundle.putInt("subQuesCount", this.panel.childCount);
        dialog.setArguments(bundle);
        // The dialog is only built here; showing it is left to the listener.
        this.panel.listener.onParentClicked(dialog);
    }
}
