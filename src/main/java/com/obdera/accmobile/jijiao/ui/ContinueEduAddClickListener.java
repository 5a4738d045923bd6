/*
 * Click handler for the add-account button: it logs the click, then requests the activity's
 * permission list with the continue_edu_permission_reason text, and a
 * ContinueEduHomePermissionCallback built around this listener receives the outcome.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.dlpermison.permison.request.PermissionRequester;

class ContinueEduAddClickListener
  implements View.OnClickListener
{
  final ContinueEduHomeActivity activity;

  ContinueEduAddClickListener(ContinueEduHomeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    EventTracker.onClick(view);
    PermissionRequester.requestPermission(this.activity, new ContinueEduHomePermissionCallback(this), this.activity.getString(R.string.continue_edu_permission_reason), this.activity.permissions);
  }
}
