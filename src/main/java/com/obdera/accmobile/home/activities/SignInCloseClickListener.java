/*
 * Logs a click through EventTracker and then finishes the held SignInActivity, which closes the
 * sign-in screen.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SignInCloseClickListener implements View.OnClickListener {
  final SignInActivity activity;

  SignInCloseClickListener(SignInActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    EventTracker.onClick(v);
    activity.finish();
  }
}
