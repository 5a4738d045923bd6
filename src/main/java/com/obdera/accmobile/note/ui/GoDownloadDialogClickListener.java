/*
 * Confirm-button handler for the expiry dialog built in VideoCacheFragment.showConfirmDialog. It
 * tracks the click, cancels the dialog and then starts OpenDownloadActivity from the fragment.
 */
package com.obdera.accmobile.note.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.OpenDownloadActivity;
import com.obdera.accmobile.course.util.CourseDialog;

class GoDownloadDialogClickListener implements View.OnClickListener {
    final VideoCacheFragment fragment;
    final CourseDialog dialog;

GoDownloadDialogClickListener(VideoCacheFragment fragment, CourseDialog courseDialog) {
        this.fragment = fragment;
        this.dialog = courseDialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        // A failure to cancel is printed and ignored, so the activity is still opened.
        try {
            this.dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The intent carries no extras, so nothing about the current course is passed to the new
        // screen.
        Intent intent = new Intent(this.fragment.getActivity(), OpenDownloadActivity.class);
        this.fragment.startActivity(intent);
    }

}
