/*
 * Confirm handler for the delete dialog. It records the click and asks ErrorQuestionManager to
 * remove the fragment's cached question IDs, which buildSiteQuestions groups by site course and
 * which are then turned into JSON. It then notifies subscribers and closes the dialog.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.utils.oldutils.ExamJsonUtils;
import com.obdera.accmobile.exam.errorquestion.ErrorQuestionManager;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.widget.ConfirmDialog;

import org.simple.eventbus.EventBus;

// 确认按钮点击事件
class DeleteConfirmListener implements View.OnClickListener {
    final AnswerCardResultFragment owner;
    final ConfirmDialog dialog;

    DeleteConfirmListener(AnswerCardResultFragment owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.recordClick(v);
        StringBuilder questionID = new StringBuilder();
        for (int i = 0; i < owner.questionIds.size(); i++) {
            questionID.append(owner.questionIds.get(i));
            if (i < owner.questionIds.size() - 1) {
                questionID.append(",");
            }
        }
        // 开始删除所有的错题
        ErrorQuestionManager.getInstance(BaseApplication.appContext).removeErrorQuestions(
            ExamJsonUtils.toJson(owner.buildSiteQuestions()),
            owner.getContext(),
            owner.questionIds, null);
        // Posted under the tag "error_store_ques_changed" right after removeErrorQuestions
        // returns, reaching each subscriber of that tag. The dialog is dismissed only after the
        // post.
        EventBus.getDefault().post(new Object(), "error_store_ques_changed");
        dialog.dismiss();
    }
}
