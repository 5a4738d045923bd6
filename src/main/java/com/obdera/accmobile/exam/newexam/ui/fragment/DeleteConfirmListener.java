/*
 * Handles the confirm button of the delete-confirmation dialog. It records the click, asks
 * ErrorQuestionManager to remove the fragment's selected question ids grouped by site course
 * through buildSiteCourseList, posts an error_store_ques_changed event on the default EventBus,
 * and then closes the dialog.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.api.JsonEncoder;
import com.obdera.accmobile.exam.errorquestion.ErrorQuestionManager;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.widget.ConfirmDialog;

import org.simple.eventbus.EventBus;

class DeleteConfirmListener implements View.OnClickListener {
    final ExamResultFragment owner;
    final ConfirmDialog dialog;

    DeleteConfirmListener(ExamResultFragment owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        //构建成ID串
        StringBuilder idStr = new StringBuilder();
        for (int i = 0; i < owner.questionIds.size(); i++) {
            String id = owner.questionIds.get(i);
            idStr.append(id);
            if (i < (owner.questionIds.size() - 1)) {
                idStr.append(",");
            }
        }
        // The grouping is built from owner.questionIds, so that list must already be set
        // (bindViews does this) before the dialog can be confirmed; the plain id list is passed as
        // well.
        ErrorQuestionManager.getInstance(BaseApplication.context)
                .removeErrorQuestions(JsonEncoder.listToJson(owner.buildSiteCourseList()),
                        owner.getContext(), owner.questionIds, null);
        EventBus.getDefault().post(new Object(), "error_store_ques_changed");

        dialog.dismiss();
    }
}
