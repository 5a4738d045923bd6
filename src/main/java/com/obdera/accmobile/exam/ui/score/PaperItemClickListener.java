/*
 * Opens the question at a tapped list position, passing the fragment's activity, subject ID and
 * that question's ID to startQuestionActivity.
 */
package com.obdera.accmobile.exam.ui.score;

import com.obdera.accmobile.exam.adapter.QuestionAdapter;
import com.obdera.accmobile.exam.entity.Question;

class PaperItemClickListener implements QuestionAdapter.OnQuestionClickListener {
    final ErrorPointsFragment fragment;

    PaperItemClickListener(ErrorPointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuestionClick(final int position) {
        // An empty list means nothing to open, so the tap is ignored.
        if (fragment.questionList.size() > 0) {
            Question question = (Question) fragment.questionList.get(position);
            fragment.startQuestionActivity(fragment.getActivity(), fragment.eduSubjectId
                    , question.getId());
        }
    }

}
