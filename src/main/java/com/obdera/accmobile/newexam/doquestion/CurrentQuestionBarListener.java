/*
 * Handles the current question bar's buttons by handing each one to the activity: delete or
 * uncollect, ask, collect, comment and the recommend popup. Network checks guard the ask and
 * comment paths, and a toast is shown when a check fails.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.ui.evaluate_and_oraise.StudentEvaluateActivity;
import com.obdera.accmobile.newexam.widget.bar.CurrentQuestionBar;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;

class CurrentQuestionBarListener implements CurrentQuestionBar.CurrentQuestionBarCallback {
    final NewExamDoQuestionActivity activity;

    CurrentQuestionBarListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onActionClick() {
        NewExamQuestionBean.PaperShowBean.QuestionsBean currentQuestion = activity.getCurrentQuestion();
        // For commands 11 and 13 the action removes the question from the wrong list, and for 12
        // and 14 it cancels the collection. Any other command, or no current question, shows the
        // delete-failure toast.
        if (QuestionSourceUtil.canDeleteWrong(activity.cmd) && currentQuestion != null) {
            activity.showDeleteWrongDialog(activity.context, currentQuestion);
        } else if (QuestionSourceUtil.canCancelCollect(activity.cmd) && currentQuestion != null) {
            activity.showCancelCollectDialog(activity.context, currentQuestion);
        } else {
            ToastUtil.showToast(activity, R.string.exam_delete_fail);
        }
    }

    @Override
    public void onAskClick() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // The board request needs a subject id. With no network, or with an empty id, the user
            // only sees a toast and no request is made.
            if (!StringUtil.isEmpty(activity.eduSubjectID)) {
                activity.requestBoardId(activity.eduSubjectID);
            } else {
                ToastUtil.showToast(activity.context, "跳转到答疑失败");
            }
        } else {
            ToastUtil.showToast(activity, R.string.toast_net_connect_error);
        }
    }

    @Override
    public void onCollectClick() {
        activity.collectCurrentQuestion();
    }

    @Override
    public void onComment() {
        // The comment screen gets the question id as the "questionID" extra. A missing current
        // question falls into the same network-error toast as being offline.
        if (NetworkUtil.isNetworkAvailable(activity) && activity.getCurrentQuestion() != null) {
            Intent intent = new Intent(activity, StudentEvaluateActivity.class);
            intent.putExtra("questionID", activity.getCurrentQuestion().getQuestionID());
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast(activity, R.string.toast_net_connect_error);
        }
    }

    @Override
    public void onPjClick() {
        activity.showRecommendPopup();
    }
}
