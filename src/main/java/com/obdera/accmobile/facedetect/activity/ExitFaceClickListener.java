/*
 * Click handler that leaves face detection. After recording the click, it finishes the host
 * activity and posts an exit notice on the EventBus under the EXIT_FACE_DETECT tag for
 * subscribers. Nothing happens beyond the tracking call when the host activity is null.
 */
package com.obdera.accmobile.facedetect.activity;

import android.app.Activity;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

class ExitFaceClickListener implements View.OnClickListener {
    final CdelFaceDetectActivity activity;
    final Activity hostActivity;

    ExitFaceClickListener(CdelFaceDetectActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Activity activity = this.hostActivity;
        if (activity != null) {
            activity.finish();
            EventBus.getDefault().post("退出人脸识别", "EXIT_FACE_DETECT");
        }
    }
}
