/*
 * Handles the response for one more page of questions requested at a pager position. New questions
 * are merged into the activity's list, and onQuestionsLoaded then rebuilds from the whole list. On
 * failure or an empty page, shiftRange(position) is called.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtils;

class PaperMoreCallback implements DataCallback {
    final NewExamDoQuestionActivity<?> activity;
    final int position;

    PaperMoreCallback(NewExamDoQuestionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void buildDataCallBack(BuildResponse responses) {
        // A null response is treated as a failure here, unlike in the other load callbacks.
        if (responses == null || !responses.getSuccess()) {
            activity.shiftRange(position);
            activity.showLoading(activity.getResources().getString(R.string.no_subject_info), true);
            return;
        }
        activity.paperBeans = responses.getData();
        if (activity.paperBeans == null || activity.paperBeans.size() <= 0 || activity.paperBeans.get(0) == null
                || activity.paperBeans.get(0).getPaperShow() == null
                || activity.paperBeans.get(0).getPaperShow().getQuestions() == null
                || activity.paperBeans.get(0).getPaperShow().getQuestions().size() <= 0) {
            // An empty page counts as an error only when nothing is loaded yet. With questions
            // already shown, it just toasts that there are no more.
            if (activity.questions != null && activity.questions.size() > 0) {
                ToastUtils.showToast(activity.context, "没有更多", Toast.LENGTH_SHORT);
            } else {
                activity.showLoading(activity.getResources().getString(R.string.no_question), false);
            }
            activity.shiftRange(position);
            return;
        }

        if (!StringUtil.isEmpty(activity.paperBeans.get(0).getPaperShow().getCourseID())) {
            activity.courseID = activity.paperBeans.get(0).getPaperShow().getCourseID();
        }
        activity.paperName = activity.paperBeans.get(0).getPaperShow().getPaperName();

        activity.bizID = activity.paperBeans.get(0).getPaperShow().getBizID();
        activity.bizCode = activity.paperBeans.get(0).getPaperShow().getBizCode();

        // Both paging directions are reopened once a page arrives.
        activity.canGoNext = true;
        activity.canGoPrev = true;
        // In result mode the new page goes in front; otherwise it is appended. With 10 shown and 5
        // new in result mode, the new five take indices 0 to 4 and the old ones 5 to 14.
        if (activity.isShowingResult) {
            activity.questions.addAll(0, activity.paperBeans.get(0).getPaperShow().getQuestions());
        } else {
            activity.questions.addAll(activity.paperBeans.get(0).getPaperShow().getQuestions());
        }
        if (activity.paperBeans.get(0).getPaperShow().getQuestions() == null
                || activity.paperBeans.get(0).getPaperShow().getQuestions().size() == 0) {
            activity.shiftRange(position);
        }
        // onQuestionsLoaded gets the whole merged list, not only the new page.
        if (activity.questions != null && activity.questions.size() != 0) {
            activity.onQuestionsLoaded(activity.questions);
            return;
        }
        activity.showLoading(activity.getResources().getString(R.string.no_question), false);
        activity.shiftRange(position);
    }
}
