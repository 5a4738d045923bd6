/*
 * Handles the courseware result for CourseTabFragment's study button and stores it in
 * RePlayStudyRecordInfo. When the chapter differs, it plays the last position directly. When the
 * chapter is the same, it resolves the video and passes it to VideoPlayCallback.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.live.playback.CwarePlayer;

class CwarePlayCallback implements LastPositionResolver.CwareResultCallback {

  final StudyButtonClickListener owner;

  CwarePlayCallback(StudyButtonClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean isSameChapter, Cware cware) {
    RePlayStudyRecordInfo.getInstence().setCware(cware);
    RePlayStudyRecordInfo.getInstence().setEduSubjectID(owner.fragment.lastPosition.getEduSubjectID());
    if (!isSameChapter) {
      CwarePlayer.playLastPosition(owner.fragment.getContext(), owner.fragment.lastPosition);

    } else {
      // cwID is trimmed before the lookup. The resolved courseware travels with the video callback
      // so playVideo can use it.
      LastPositionResolver
          .resumeVideo(owner.fragment.getContext(), owner.fragment.lastPosition.getCwID().trim(),
              owner.fragment.lastPosition.getCwareID(),
              owner.fragment.lastPosition,
              new VideoPlayCallback(this, cware)
          );
    }
  }

}
