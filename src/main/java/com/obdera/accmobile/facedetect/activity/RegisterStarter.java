/*
 * Permission-granted step for startForResult: it opens CdelFaceDetectActivity with the "option"
 * and "userID" extras through startActivityForResult, so the calling activity gets requestCode
 * back in onActivityResult.
 */
package com.obdera.accmobile.facedetect.activity;

import android.app.Activity;
import android.content.Intent;

final class RegisterStarter implements CdelFaceDetectActivity.PermissionGrantedCallback {
    final Activity activity;
    final String option;
    final String userId;
    final int requestCode;

    RegisterStarter(Activity activity, String option, String userId, int requestCode) {
        this.activity = activity;
        this.option = option;
        this.userId = userId;
        this.requestCode = requestCode;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(activity, CdelFaceDetectActivity.class);
        intent.putExtra("option", option);
        intent.putExtra("userID", userId);
        activity.startActivityForResult(intent, requestCode);
    }
}
