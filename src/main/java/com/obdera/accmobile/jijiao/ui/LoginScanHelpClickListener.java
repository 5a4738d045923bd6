/*
 * Help button of a CallDialog on the login screen: it has ScanHelpActivity request the call
 * permission with the activity's context, then dismisses the dialog.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.view.CallDialog;
import com.obdera.accmobile.scan.ui.ScanHelpActivity;

class LoginScanHelpClickListener
  implements View.OnClickListener
{
  final LoginActivity activity;
  final CallDialog dialog;

  LoginScanHelpClickListener(LoginActivity activity, CallDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    EventTracker.onClick(view);
    ScanHelpActivity.requestCallPermission(this.activity.context);
    this.dialog.dismiss();
  }
}
