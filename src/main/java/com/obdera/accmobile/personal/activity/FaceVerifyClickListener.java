/*
 * Click handler on SafeActivity that opens face verification. It checks the network first, then
 * picks either recognition or registration depending on whether a face is already registered.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.facedetect.activity.RecognitionActivity;
import com.obdera.accmobile.facedetect.activity.StartFaceActivity;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

final class FaceVerifyClickListener implements View.OnClickListener {
    final SafeActivity activity;

    FaceVerifyClickListener(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Network is checked first, so neither face screen opens while offline; the net_error_text
        // toast is shown instead.
        if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
            ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.net_error_text));
            return;
        }
        // isFaceRegistered picks the path: registered users go to RecognitionActivity, and
        // everyone else starts StartFaceActivity in REGISTER mode.
        if (activity.isFaceRegistered) {
            Intent intent = new Intent(activity, RecognitionActivity.class);
            activity.startActivity(intent);
        } else {
            StartFaceActivity.start(activity, "REGISTER");
        }
    }
}
