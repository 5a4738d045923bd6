/*
 * Click handler for a button on a FaceRecognitionActivity dialog: it records the click, clears the
 * activity's busy flag, closes the dialog and calls openCamera on the face view.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener implements View.OnClickListener
{
    final FaceRecognitionActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    DismissClickListener(FaceRecognitionActivity faceRecognitionActivity, android.support.v7.app.AlertDialog alertDialog)
    {
        activity = faceRecognitionActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view)
    {
        EventTracker.onClick(view);
        activity.isBusy = false;
        dialog.dismiss();
        // faceView may be null at this point, so openCamera is called only when the view exists.
        if (null != activity.faceView)
        {
            activity.faceView.openCamera();
        }
    }
}
