/*
 * Forwards each face picture byte array reported through the FaceView callback directly to
 * CdelFaceDetectActivity.processFace, adding no checks of its own.
 */
package com.obdera.accmobile.facedetect.activity;

import com.obdera.accmobile.facedetect.view.FaceView;

class FaceFrameListener extends FaceView.FaceCallBack {
    final CdelFaceDetectActivity activity;

    FaceFrameListener(CdelFaceDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceDetected(byte[] facePicture) {
        activity.processFace(facePicture);
    }
}
