/*
 * Receives the permission result that ContinueEduAddClickListener asked for and reaches the home
 * activity through that listener's activity field.
 */
package com.obdera.accmobile.jijiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class ContinueEduHomePermissionCallback
  implements PermissionCallback
{
  final ContinueEduAddClickListener listener;

  ContinueEduHomePermissionCallback(ContinueEduAddClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void onDenied()
  {
    Activity activity = this.listener.activity;
    // A denial only shows the continue_edu_permission_denied toast, and no screen is opened.
    ToastUtils.showToast(activity, activity.getString(R.string.continue_edu_permission_denied));
  }
  
  @Override
  public void onGranted()
  {
    Bundle bundle = new Bundle();
    // The activity's isAddJiJiao flag is forwarded under the same key, so RegionActivity can read
    // it from its extras.
    boolean isAddJiJiao = this.listener.activity.isAddJiJiao;
    bundle.putBoolean("isAddJiJiao", isAddJiJiao);
    Intent intent = new Intent(this.listener.activity, RegionActivity.class);
    intent.putExtras(bundle);
    this.listener.activity.startActivity(intent);
  }
}
