/*
 * Handles the confirm button of a ConfirmDialog. After tracking the click, it dismisses the dialog
 * and opens a course page through CourseNavigator. It passes the email, class name, avatar URL and
 * signature, all read from SessionFacade at click time.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.baseui.widget.ConfirmDialog;

class DialogConfirmListener implements View.OnClickListener {

    final ChapterExpandAdapter adapter;
    final ConfirmDialog dialog;
    final Context context;

    DialogConfirmListener(ChapterExpandAdapter adapter, ConfirmDialog confirmDialog, Context context) {
        this.adapter = adapter;
        this.dialog = confirmDialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
        CourseNavigator.openCourse(context,
                SessionFacade.getEmail(),
                SessionFacade.getClassName(),
                SessionFacade.getAvatarUrl(),
                SessionFacade.getSignature());
    }
}
