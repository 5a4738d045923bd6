/*
 * Runs after a face image upload finishes and submits the sign-in through SchoolRequest with the
 * image URL, the selected class ID and the getUserGrade value as teacherID. ScanResultCallback
 * handles the reply, and a failed upload only clears the activity's busy flag.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.face.upload.UploadCallback;

class SignUploadCallback implements UploadCallback<String> {
  final FaceRecognitionActivity activity;

  SignUploadCallback(FaceRecognitionActivity faceRecognitionActivity) {
    activity = faceRecognitionActivity;
  }

  @Override public void onFailure() {
    activity.isBusy = false;
  }

  @Override public void onSuccess(String imageUrl) {
    SchoolApi api= SchoolApi.INSERT_STUDENT_SIGIN;
    // INSERT_STUDENT_SIGIN is a static constant whose parameter map persists between calls, so it
    // is cleared first to drop the values from an earlier sign-in.
    api.getMap().clear();
    // imageUrl is the uploaded image URL returned by the upload.
    api.addParam("faceImgUrl", imageUrl);
    api.addParam("classID", activity.classItem.getID());
    api.addParam("teacherID", SessionFacade.getUserGrade());
    SchoolRequest request = new SchoolRequest<>(api,new ScanResultCallback(this),1);
    request.execute();
  }
}
