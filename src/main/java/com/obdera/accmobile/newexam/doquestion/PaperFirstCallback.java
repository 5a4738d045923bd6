/*
 * Handles the first paper response. On success it copies the first paper's time, course, biz ids
 * and name into the activity and passes its question list to onQuestionsLoaded. On failure, or
 * when the paper has no questions, it shows a loading message instead.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

class PaperFirstCallback implements DataCallback {
    final NewExamDoQuestionActivity<?> activity;

    PaperFirstCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse responses) {
        if (!responses.getSuccess()) {
            // A failed response shows the no-subject message with true as the second argument,
            // while an empty paper below passes false.
            activity.showLoading(activity.getResources().getString(R.string.no_subject_info), true);
            return;
        }
        activity.paperBeans = (List<NewExamQuestionBean>) responses.getData();

        if (activity.paperBeans != null && activity.paperBeans.size() > 0 && activity.paperBeans.get(0) != null
                && activity.paperBeans.get(0).getPaperShow() != null) {
            // The paper time is read before the emptiness check, so a paper with no questions
            // still sets examCountStr.
            activity.examCountStr = activity.paperBeans.get(0).getPaperShow().getPaperTime();
        }
        if (activity.paperBeans == null || activity.paperBeans.size() <= 0 || activity.paperBeans.get(0) == null
                || activity.paperBeans.get(0).getPaperShow() == null
                || activity.paperBeans.get(0).getPaperShow().getQuestions() == null
                || activity.paperBeans.get(0).getPaperShow().getQuestions().size() <= 0) {
            activity.showLoading(activity.getResources().getString(R.string.no_question), false);
            return;
        }
        // An empty course id keeps the activity's current courseID rather than clearing it.
        if (!StringUtil.isEmpty(activity.paperBeans.get(0).getPaperShow().getCourseID())) {
            activity.courseID = activity.paperBeans.get(0).getPaperShow().getCourseID();
        }
        activity.bizCode = activity.paperBeans.get(0).getPaperShow().getBizCode();
        activity.bizID = activity.paperBeans.get(0).getPaperShow().getBizID();
        activity.paperName = activity.paperBeans.get(0).getPaperShow().getPaperName();

        // The cast needs the paper's question list to be an ArrayList.
        activity.questions = (ArrayList<NewExamQuestionBean.PaperShowBean.QuestionsBean>) activity.paperBeans.get(0).getPaperShow().getQuestions();
        if (activity.questions == null || activity.questions.size() == 0) {
            activity.showLoading(activity.getResources().getString(R.string.no_question), false);
        } else {
            activity.onQuestionsLoaded(activity.questions);
        }
    }
}
