/*
 * Confirm handler that deletes one wrong-answer question through QuestionCollectHelper. On success
 * it drops that id from quesIds and rebuilds the pager. Signed-out users get a login toast, and
 * the dialog closes in every case.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionCollectHelper;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.ToastUtil;

/**
 * 删除单个题目的点击监听。
 */
class DeleteQuestionClickListener implements View.OnClickListener {
    private final NewExamDoQuestionActivity activity;
    private final NewExamQuestionBean.PaperShowBean.QuestionsBean question;
    private final ConfirmDialog dialog;

    DeleteQuestionClickListener(NewExamDoQuestionActivity activity, NewExamQuestionBean.PaperShowBean.QuestionsBean question, ConfirmDialog dialog) {
        this.activity = activity;
        this.question = question;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (SessionFacade.isSignedIn()) {
            // The loading indicator appears before the delete call is made.
            EbookUtils.showLoading(activity);
            // Only a true result changes quesIds. Unlike the parent-delete handler, just this
            // single id is removed, even when the question has a parent.
            if (QuestionCollectHelper.deleteWrongQuestion(activity, question.getQuestionID(), activity.eduSubjectID)) {
                activity.currentQuestionBar.setTvActionVisibility(false);
                activity.quesIds.remove(question.getQuestionID());
                activity.setupPager(activity.quesIds);
                // Once the last id is gone, the no-data message replaces the pager content.
                if (activity.quesIds.size() == 0) {
                    // 无数据显示
                    activity.showLoading(activity.getResources().getString(R.string.newexam_no_data), false);
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.delete_need_login);
        }
        dialog.dismiss();
    }
}
