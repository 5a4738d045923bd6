/*
 * Receives the subject info requested by the video screen. A failure is only logged.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.SubjectInfo;
import com.obdera.framework.log.Logger;

class VideoSubjectInfoCallback implements FaceVerifyCallback<SubjectInfo> {

    VideoSubjectInfoCallback(VideoActivity activity) {
        this.activity = activity;
    }
    final VideoActivity activity;

    @Override
    public void onFailure() {
         Logger.error("infoCallback", "infoCallback fail");
    }

    @Override
    public void onSuccess(SubjectInfo data) {
         // The data is stored on the activity before message 4001 is sent, so the handler can read
         // it when the message arrives.
         activity.subjectInfo = data;
         activity.msgHandler.sendEmptyMessage(4001);
    }
}
