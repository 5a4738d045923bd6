/*
 * Forwards adapter error callbacks to SchoolActivity's static handleError, passing the activity
 * and the string resource id of the message unchanged.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.campus.adapter.SchoolAdapter;

class ErrorTextListener implements SchoolAdapter.ErrorListener {
  final SchoolActivity activity;

  ErrorTextListener(SchoolActivity schoolActivity) {
    this.activity = schoolActivity;
  }

  @Override public void onError(int errorMessageRes) {
    SchoolActivity.handleError(activity,errorMessageRes);
  }
}
