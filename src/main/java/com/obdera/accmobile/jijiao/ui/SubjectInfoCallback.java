/*
 * Delivers the subject-info result: on success the info is stored on the activity before message
 * 4001 is sent, so the handler can read it; an error is only logged.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.SubjectInfo;
import com.obdera.framework.log.Logger;

class SubjectInfoCallback
  implements FaceVerifyCallback<SubjectInfo>
{
  final SubjectActivity activity;

  SubjectInfoCallback(SubjectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onError()
  {
    Logger.error("infoCallback", "infoCallback fail");
  }
  
  @Override
  public void onSuccess(SubjectInfo info)
  {
    this.activity.subjectInfo = info;
    if (this.activity.messageHandler != null) {
      this.activity.messageHandler.sendEmptyMessage(4001);
    }
  }
}
