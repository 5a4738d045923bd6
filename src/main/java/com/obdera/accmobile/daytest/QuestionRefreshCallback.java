/*
 * Places a freshly loaded question into the activity's question list at the given position and
 * refreshes the cover adapter. A non-null first question in the response becomes the current
 * question, is stamped with the practice date and replaces the entry at that position, or is
 * appended when the position equals the list size.
 */
package com.obdera.accmobile.daytest;

import com.obdera.accmobile.exam.entity.Question;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class QuestionRefreshCallback implements DataCallback<Question> {
    final DayTestMainActivity activity;
    final int position;

    QuestionRefreshCallback(DayTestMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void buildDataCallBack(BuildResponse<Question> buildResponse) {
        if (buildResponse.getData() != null && buildResponse.getData().size() > 0 && buildResponse.getData().get(0) != null) {
            activity.currentQuestion = buildResponse.getData().get(0);
            activity.currentQuestion.setPracticeDate(activity.practiceDate);
            if (activity.questions.size() > position) {
                // Insert then remove the shifted old entry: position 1 in [A,B,C] gives [A,N,B,C],
                // and removing index 2 leaves [A,N,C].
                activity.questions.add(position, activity.currentQuestion);
                activity.questions.remove(position + 1);
            } else if (activity.questions.size() >= position) {
                activity.questions.add(position, activity.currentQuestion);
            }
            // A no-data question only triggers a redraw, without handing the list to the adapter
            // again.
            if (activity.currentQuestion.isNoData()) {
                activity.subjectAdapter.notifyDataSetChanged();
                return;
            }
        }
        if (activity.questions != null) {
            // An empty list or a missing adapter ends the callback without any refresh.
            if (activity.questions.size() <= 0 || activity.subjectAdapter == null) {
                return;
            }
            activity.subjectAdapter.setQuestions(activity.questions);
        }
        activity.subjectAdapter.notifyDataSetChanged();
    }
}
