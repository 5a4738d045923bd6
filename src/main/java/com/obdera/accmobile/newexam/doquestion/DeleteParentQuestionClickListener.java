/*
 * Confirm handler that removes one question, or the whole group sharing its parent, from the
 * activity's quesIds. The removal happens only after QuestionCollectHelper.setCollectState reports
 * success, and then the pager is rebuilt from the ids that remain. A signed-out user gets a toast
 * instead, and the dialog is dismissed on every path.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionCollectHelper;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;

/**
 * 删除父题的点击监听。
 */
class DeleteParentQuestionClickListener implements View.OnClickListener {
    private final NewExamDoQuestionActivity<?> activity;
    private final NewExamQuestionBean.PaperShowBean.QuestionsBean question;
    private final ConfirmDialog dialog;

    DeleteParentQuestionClickListener(NewExamDoQuestionActivity activity,
                                      NewExamQuestionBean.PaperShowBean.QuestionsBean question, ConfirmDialog dialog) {
        this.activity = activity;
        this.question = question;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The session is checked first, so the removal request is never made without a login.
        if (SessionFacade.isSignedIn()) {
            if (QuestionCollectHelper.setCollectState(activity, true, question.getQuestionID(),
                    question.getParentID(),activity.eduSubjectID)) {
                activity.currentQuestionBar.setTvActionVisibility(false);
                // An empty or "0" parent id marks a standalone question, so only its own id is
                // removed.
                if (StringUtil.isEmpty(question.getParentID())
                        || "0".equals(question.getParentID())) {
                    activity.quesIds.remove(question.getQuestionID());
                } else {
                    // Otherwise every loaded question with the same parent id loses its id. For
                    // example, three sub-questions under parent "P7" all leave quesIds in one
                    // pass.
                    for (int i = 0; i < activity.questions.size(); i++) {
                        if (question.getParentID().equals(
                                activity.questions.get(i).getParentID())) {
                            activity.quesIds.remove(
                                    activity.questions.get(i).getQuestionID());
                        }
                    }
                }
                // The pager is rebuilt from the shrunken list; if the list is now empty, the
                // no-data message is shown instead.
                activity.setupPager(activity.quesIds);
                if (activity.quesIds.size() == 0) {
                    // 无数据显示
                    activity.showLoading(activity.getResources().getString(R.string.newexam_no_data), false);
                }
            }

        } else {
            ToastUtil.showToast(activity, R.string.login_to_delete_parent);
        }
        // Runs whether or not the user was signed in and whether or not the helper succeeded.
        dialog.dismiss();
    }
}
