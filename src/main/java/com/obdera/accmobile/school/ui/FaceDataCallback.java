/*
 * Passes each face image that FaceView reports, as raw bytes, straight to
 * FaceRecognitionActivity.onFaceCaptured without inspecting or copying it.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.facedetect.view.FaceView;

class FaceDataCallback extends FaceView.FaceCallBack {
  final FaceRecognitionActivity activity;

  FaceDataCallback(FaceRecognitionActivity faceRecognitionActivity) {
    activity = faceRecognitionActivity;
  }

  @Override public void onFaceDetected(byte[] data) {
    activity.onFaceCaptured(data);
  }
}
