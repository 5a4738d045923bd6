/*
 * Close button of the login screen: it finishes the activity and sets its exit animation.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Build;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LoginCloseClickListener
  implements View.OnClickListener
{
  final LoginActivity activity;

  LoginCloseClickListener(LoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    EventTracker.onClick(view);
    this.activity.finish();
    // overridePendingTransition exists from API level 5 (ECLAIR) onward; the 0 argument means no
    // enter animation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
      this.activity.overridePendingTransition(0, 2130772041);
    }
  }
}
