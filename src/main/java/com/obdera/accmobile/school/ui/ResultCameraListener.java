/*
 * Tracks the click, then opens face attendance and passes the ID of the activity's classItem as
 * "classID"; classItem must already be set when the button is pressed.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ResultCameraListener implements android.view.View.OnClickListener {
    final FaceRecognitionActivity activity;

    ResultCameraListener(FaceRecognitionActivity faceRecognitionActivity) {
        this.activity = faceRecognitionActivity;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(activity, FaceAttendanceActivity.class);
        intent.putExtra("classID", activity.classItem.getID());
        activity.startActivity(intent);
    }
}
