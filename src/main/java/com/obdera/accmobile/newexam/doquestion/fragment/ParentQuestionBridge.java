/*
 * Connects a ParentQuestionLittlePanel to its owning QuestionFragment: question arrays come from
 * the owner's question source, and null is returned when none is set. A requested
 * ParentQuestionFragment is shown over the question panel with bottom slide animations.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import com.obdera.accmobile.exam.center.ParentQuestionFragment;
import com.obdera.accmobile.newexam.entity.doquesiton.QuestionArray;
import com.obdera.accmobile.newexam.widget.question.ParentQuestionLittlePanel;
import com.obdera.webcast.R;

class ParentQuestionBridge implements ParentQuestionLittlePanel.ParentQuestionLittlePanelListener {
    final QuestionFragment owner;

    ParentQuestionBridge(QuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public QuestionArray getQuestionArray(String qid) {
        return owner.questionSource == null ? null : owner.questionSource.getQuestionArray( qid );
    }

    @Override
    public void openParentFragment(ParentQuestionFragment fragment) {
        // Uses the activity's fragment manager, so the owner must be attached when this runs.
        android.support.v4.app.FragmentTransaction transaction =
                owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.push_bottom_in,
                R.anim.push_bottom_out
        );
        transaction.add(R.id.question_panel_container, fragment, "parentQuestionFragment");
        // The back-stack entry lets the back key remove the added fragment and reverse the
        // transaction.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
