/*
 * Continues the mode-0 chain started by ContinueStudyClickListener and stores the resolved
 * courseware and subject ID in RePlayStudyRecordInfo. For another chapter, it plays the saved
 * position and returns. For the same chapter, it resolves the video and passes it to
 * ReplayVideoCallback.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.live.playback.CwarePlayer;

class ReplayCwareCallback implements LastPositionResolver.CwareResultCallback {

  final ContinueStudyClickListener owner;

  ReplayCwareCallback(ContinueStudyClickListener owner) {
    this.owner = owner;
  }


  @Override
  public void onResult(boolean isSameChapter, Cware resCware) {
    RePlayStudyRecordInfo.getInstence().setCware(resCware);
    RePlayStudyRecordInfo.getInstence()
        .setEduSubjectID(owner.owner.lastPosition.getEduSubjectID());

    if (!isSameChapter) {
      CwarePlayer
          .playLastPosition(owner.owner.getContext(), owner.owner.lastPosition);
      return;
    }

    // Reached only for the same chapter. The trimmed cwID and the courseware are passed on for the
    // video lookup.
    LastPositionResolver
        .resumeVideo(owner.owner.getContext(), owner.owner.lastPosition.getCwID().trim(),
            owner.owner.lastPosition.getCwareID(),
            owner.owner.lastPosition,
            new ReplayVideoCallback(this, resCware)
        );
  }

}
