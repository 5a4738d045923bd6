/*
 * Passes HistoryManager's begin-time result back to CourseSubjectFragment. It holds the mode index
 * from the switch that started the load.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.studyview.HistoryManager;

class StudyModeLoadCallback implements HistoryManager.BeginTimeListener {

  final CourseSubjectFragment owner;

  final int index;

  StudyModeLoadCallback(CourseSubjectFragment owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public void onSuccess() {
    owner.reloadLastPosition(index);
  }

  @Override
  public void onFailure() {
    // A failure also reloads, so the button still updates when begin times cannot be fetched.
    owner.reloadLastPosition(index);
  }
}
