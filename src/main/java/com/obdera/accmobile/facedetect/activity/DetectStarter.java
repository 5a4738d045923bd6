/*
 * Permission-granted step for CdelFaceDetectActivity.start: it opens the detection screen with the
 * "option" extra through plain startActivity, so no result is expected.
 */
package com.obdera.accmobile.facedetect.activity;

import android.app.Activity;
import android.content.Intent;

final class DetectStarter implements CdelFaceDetectActivity.PermissionGrantedCallback {
    final Activity activity;
    final String option;

    DetectStarter(Activity activity, String option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(activity, CdelFaceDetectActivity.class);
        intent.putExtra("option", option);
        activity.startActivity(intent);
    }
}
