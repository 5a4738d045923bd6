/*
 * Long-press handler for the video list. It resets pending state and, for a Video item that
 * CourseDownloadDao already holds for the current course, opens a CourseDialog whose cancel and
 * confirm buttons get CancelDialogListener and ConfirmDownloadListener.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.course.ui.widget.CourseDialog;
import com.obdera.accmobile.download2.CourseDownloadDao;

class VideoLongClickListener implements AdapterView.OnItemLongClickListener {
    final VideoActivity activity;

    VideoLongClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View v, int position, long id) {
        activity.resetPendingState();
        Object item = adapter.getItemAtPosition(position);
        // Rows that are not Video objects are ignored, but the long press is still consumed.
        if (item == null || !(item instanceof Video)) {
            return true;
        }

        Video video = (Video) item;
        // Videos not found for this course id and video id get no dialog at all.
        if (CourseDownloadDao.hasVideo(activity.courseId, video.getVideoID())) {
            CourseDialog dialog = new CourseDialog(activity.context);
            dialog.show();

            CourseDialog.CourseView dialogView = dialog.getCourseView();
            dialogView.cancelButton.setOnClickListener(new CancelDialogListener(this, dialog));
            dialogView.confirmButton.setOnClickListener(new ConfirmDownloadListener(this, dialog, video));

        }
        // Returning true marks the long press as handled in every case, so no item click follows
        // it.
        return true;
    }
}
