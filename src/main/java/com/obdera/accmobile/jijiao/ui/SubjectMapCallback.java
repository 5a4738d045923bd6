/*
 * Reports a subject-screen request result as message 500 on success or 501 on error, and sends
 * nothing while messageHandler is null.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.edu.request.FaceVerifyCallback;

import java.util.Map;

class SubjectMapCallback
  implements FaceVerifyCallback<Map<String, String>>
{
  final SubjectActivity activity;

  SubjectMapCallback(SubjectActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onError()
  {
    if (this.activity.messageHandler != null) {
      this.activity.messageHandler.sendEmptyMessage(501);
    }
  }
  
  @Override
  public void onSuccess(Map<String, String> map)
  {
    if (this.activity.messageHandler != null) {
      this.activity.messageHandler.sendEmptyMessage(500);
    }
  }
}
