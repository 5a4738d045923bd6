/*
 * Applies the mode index posted by reloadLastPosition to the continue button. Modes 0 and 1 show
 * the button with their own label when a last position exists; every other case hides it.
 */
package com.obdera.accmobile.coursecware;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 学习按钮显示回调
 * 1. 属于CourseSubjectFragment
 */
class StudyButtonCallback implements Handler.Callback {

  final CourseSubjectFragment owner;

  StudyButtonCallback(CourseSubjectFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        if (owner.lastPosition != null) {
          owner.continueButton.setText("继续看课");
          owner.continueButton.setVisibility(View.VISIBLE);
          break;
        }
        owner.continueButton.setVisibility(View.GONE);
        break;
      case 1:
        if (owner.lastPosition != null) {
          owner.continueButton.setText("继续听课");
          owner.continueButton.setVisibility(View.VISIBLE);
          break;
        }
        owner.continueButton.setVisibility(View.GONE);
        break;
      default:
        owner.continueButton.setVisibility(View.GONE);
        break;
    }
    // Returning false leaves the message unhandled under the Handler.Callback contract, so a
    // Handler's own handleMessage may also run.
    return false;
  }
}
