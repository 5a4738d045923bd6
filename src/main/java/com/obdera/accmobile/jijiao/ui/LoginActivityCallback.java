/*
 * Gives LoginActivity a ContinueEduHomeContract whose onStart and onStop both do nothing.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.face.ContinueEduHomeContract;

class LoginActivityCallback
  implements ContinueEduHomeContract
{
  final LoginActivity activity;

  LoginActivityCallback(LoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onStart() {}
  
  @Override
  public void onStop() {}
}
