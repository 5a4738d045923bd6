/*
 * Handles a parent question panel: its tip fragment slides in over the activity's container, and
 * its question arrays are looked up through the QuestionFragment's data provider.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.support.v4.app.FragmentTransaction;

import com.obdera.accmobile.exam.entity.QuestionArray;
import com.obdera.accmobile.exam.newexam.view.question.ParentQuestionLittlePanel;
import com.obdera.webcast.R;

class ParentPanelListener implements ParentQuestionLittlePanel.ParentQuestionListener {
    final QuestionFragment questionFragment;

    ParentPanelListener(QuestionFragment questionFragment) {
        this.questionFragment = questionFragment;
    }

    @Override
    public void onParentClicked(QuestionTipFragment fragment) {
        FragmentTransaction trans = questionFragment.getActivity()
                .getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        trans.add(R.id.container, fragment, "parentQuestionFragment");
        // With a back stack entry, the tip can later be removed by QuestionTipFragment.dismiss,
        // which pops the whole stack.
        trans.addToBackStack(null);
        trans.commit();
    }

    @Override
    public QuestionArray getQuestionArray(String key) {
        // Without a data provider this returns null instead of throwing.
        return questionFragment.dataProvider == null ? null : questionFragment.dataProvider.getQuestionArray(key);
    }
}
