/*
 * Resumes the saved courseware when CourseTabFragment's study button is tapped on tab 0. It passes
 * the fragment's last position to LastPositionResolver with a CwarePlayCallback.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.course.studyview.LastPositionResolver;

class StudyButtonClickListener implements View.OnClickListener {

  final CourseTabFragment fragment;

  StudyButtonClickListener(CourseTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);// 添加统计

    if (fragment.selectedTab == 0) {
      // fragment.lastPosition must be non-null here, because its subject ID is read before the
      // call.
      LastPositionResolver
          .resumeCware(fragment.getContext(), fragment.lastPosition.getEduSubjectID(),
              fragment.lastPosition, new CwarePlayCallback(this));
    } else if (fragment.selectedTab == 1) {

    }

  }
}
