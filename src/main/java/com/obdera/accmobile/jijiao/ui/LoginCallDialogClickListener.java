/*
 * Click handler for a CallDialog button on the login screen: it logs the click and only dismisses
 * the dialog, with no further action.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.view.CallDialog;

class LoginCallDialogClickListener
  implements View.OnClickListener
{
  final LoginActivity activity;
  final CallDialog dialog;

  LoginCallDialogClickListener(LoginActivity activity, CallDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    EventTracker.onClick(view);
    this.dialog.dismiss();
  }
}
