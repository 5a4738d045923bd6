/*
 * Dismisses the exam page's prompt dialog when its close control is clicked. It then reports a
 * statistics event through ExamLogger.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.face.ExamLogger;

/**
 * 考试页面弹窗：点击关闭按钮
 */
class StartExamDismissClickListener implements View.OnClickListener{

    final StartExamActivity activity;

    StartExamDismissClickListener(StartExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.promptDialog != null && activity.promptDialog.isShowing()) {
            // A failure in dismiss() is only printed. The statistics call below still runs,
            // because it sits outside the try but inside the showing check.
            try {
                activity.promptDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 关闭弹框后上报统计
            ExamLogger.startIntroduceActivity(activity.context, "3", "", "22");
        }
    }
}
