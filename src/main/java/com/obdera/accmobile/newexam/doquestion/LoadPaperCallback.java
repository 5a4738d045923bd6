/*
 * Handles the paper request result. The response text is parsed by the activity's paperParser,
 * metadata from the first paper is copied into activity fields, and its question list goes to
 * onQuestionsLoaded. Any empty or missing step falls through to the no-data message. A request
 * failure shows a different message, with showLoading's second argument set to true instead of
 * false.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.loader.PaperSyncStarter;
import com.obdera.accmobile.newexam.doquestion.helper.ExamRequestHelper;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.framework.util.StringUtil;

import java.util.ArrayList;

/**
 * 加载试卷数据的回调。
 */
class LoadPaperCallback implements ExamRequestHelper.ExamRequestCallback {

    private final NewExamDoQuestionActivity<?> activity;

    LoadPaperCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // paperViewID is passed to the parser along with the raw text; only element 0 of the
        // parsed list is used afterwards.
        activity.paperBeans = activity.paperParser.parse(result, activity.paperViewID);

        if (activity.paperBeans != null && activity.paperBeans.size() > 0) { // 只有在试卷不为空的情况下才保存
            // The collect sync starts for any non-empty parse, even when the paper later proves to
            // have no questions.
            PaperSyncStarter.startCollectSync(activity.paperBeans.get(0));
            // 试卷总时间
            if (activity.paperBeans.get(0) != null 
                    && activity.paperBeans.get(0) != null
                    && activity.paperBeans.get(0).getPaperShow() != null 
                    && activity.paperBeans.get(0).getPaperShow() != null) {
                // examCountStr takes the paper time string from getPaperTime.
                activity.examCountStr = activity.paperBeans.get(0).getPaperShow().getPaperTime();
            }
        }


        if (activity.paperBeans != null
                && activity.paperBeans.size() > 0
                && activity.paperBeans.get(0).getPaperShow() != null
                && activity.paperBeans.get(0).getPaperShow().getQuestions() != null
                && activity.paperBeans.get(0).getPaperShow().getQuestions().size() > 0) {
            // courseID is overwritten only by a non-empty value, so an earlier courseID survives a
            // paper that lacks one.
            if (!StringUtil.isEmpty(activity.paperBeans.get(0).getPaperShow().getCourseID())) {
                activity.courseID = activity.paperBeans.get(0).getPaperShow().getCourseID();
            }
            activity.bizID = activity.paperBeans.get(0).getPaperShow().getBizID();
            activity.bizCode = activity.paperBeans.get(0).getPaperShow().getBizCode();
            activity.paperName = activity.paperBeans.get(0).getPaperShow().getPaperName();
            // The raw response text is handed to updatePlayRecord together with the subject and
            // bizID.
            activity.updatePlayRecord(activity.eduSubjectID, activity.bizID,
                    result);// 更新播放记录
            // The cast needs getQuestions to return an ArrayList; any other List type throws
            // ClassCastException here.
            activity.questions = (ArrayList<NewExamQuestionBean.PaperShowBean.QuestionsBean>) activity.paperBeans.get(0).getPaperShow().getQuestions();
            if (activity.questions != null && activity.questions.size() != 0) {
                activity.onQuestionsLoaded(activity.questions);
                // This return is the only success path, and it skips the no-data message below.
                return;
            }
        }
        activity.showLoading(activity.getResources().getString(R.string.newexam_no_data), false);
    }

    @Override
    public void onFailure(String result) {
        // A failed request leaves paperBeans and questions untouched and only changes what the
        // loading view shows.
        activity.showLoading(activity.getResources().getString(R.string.newexam_loading_no_data), true);
    }
}
