/*
 * Handles a paper load response like the first-load path, but also records the paper's total
 * score. It leaves the course, biz and name fields untouched. A failure shows the no-subject
 * message, and an empty paper shows the no-question message.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

class PaperLoadCallback implements DataCallback {
    final NewExamDoQuestionActivity<?> activity;

    PaperLoadCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse responses) {
        if (!responses.getSuccess()) {
            activity.showLoading(activity.getResources().getString(R.string.no_subject_info), true);
            return;
        }
        activity.paperBeans = (List<NewExamQuestionBean>) responses.getData();
        if (activity.paperBeans == null || activity.paperBeans.size() <= 0 || activity.paperBeans.get(0) == null
                || activity.paperBeans.get(0).getPaperShow() == null || activity.paperBeans.get(0).getPaperShow().getQuestions() == null
                || activity.paperBeans.get(0).getPaperShow().getQuestions().size() <= 0) {
            // Unlike the first-load callback, the empty-paper case here passes true to
            // showLoading.
            activity.showLoading(activity.getResources().getString(R.string.no_question), true);
            return;
        }
        //试卷的总分
        activity.setPaperTotalScore(activity.paperBeans.get(0).getTotalScore());
        // The total score set above comes from the paper bean itself, while the questions come
        // from its paper show.
        activity.questions = (ArrayList<NewExamQuestionBean.PaperShowBean.QuestionsBean>) activity.paperBeans.get(0).getPaperShow().getQuestions();
        // onQuestionsLoaded builds the question maps, then the pager on them.
        if (activity.questions == null || activity.questions.size() == 0) {
            activity.showLoading(activity.getResources().getString(R.string.no_question), false);
        } else {
            activity.onQuestionsLoaded(activity.questions);
        }
    }
}
