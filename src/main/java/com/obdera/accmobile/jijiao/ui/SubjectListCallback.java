/*
 * Delivers the subject list: success stores the list on the activity and then sends message 1001,
 * and an error sends 1002. Each message is skipped when messageHandler is null, but the list is
 * still stored.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.Subject;

import java.util.List;

class SubjectListCallback
  implements FaceVerifyCallback<List<Subject>>
{
  final SubjectActivity activity;

  SubjectListCallback(SubjectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onError()
  {
    if (this.activity.messageHandler != null) {
      this.activity.messageHandler.sendEmptyMessage(1002);
    }
  }
  
  @Override
  public void onSuccess(List<Subject> list)
  {
    this.activity.subjects = list;
    if (this.activity.messageHandler != null) {
      this.activity.messageHandler.sendEmptyMessage(1001);
    }
  }
}
