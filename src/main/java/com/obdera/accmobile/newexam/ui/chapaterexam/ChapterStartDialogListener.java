/*
 * Confirm button handler for a chapter list dialog. It logs the click, dismisses the dialog and
 * then opens a course through CourseNavigator, passing the current session's email, class name,
 * avatar URL and signature.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.baseui.widget.ConfirmDialog;

/**
 * ChapterExpandListActivity 弹窗确认按钮监听
 */
class ChapterStartDialogListener implements View.OnClickListener {
    final ChapterExpandListActivity activity;
    final ConfirmDialog dialog;

    ChapterStartDialogListener(ChapterExpandListActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
        CourseNavigator.openCourse(activity, SessionFacade.getEmail(),
                SessionFacade.getClassName(), SessionFacade.getAvatarUrl(), SessionFacade
                        .getSignature());
    }
}
