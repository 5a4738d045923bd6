/*
 * Receives the courseware result that LastPositionResolver.resumeCware produces for
 * ContinueStudyClickListener in study mode 1, and records it in the shared RePlayStudyRecordInfo
 * singleton. It then either launches the player at the saved begin time or shows a toast. Every
 * value it reads comes from the owning CourseSubjectFragment, reached through owner.owner.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.permission.PlayerLauncher;
import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.framework.util.ToastUtil;

class AudioUnsupportedCallback implements LastPositionResolver.CwareResultCallback {

  final ContinueStudyClickListener owner;

  AudioUnsupportedCallback(ContinueStudyClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean isSameChapter, Cware resCware) {
    // Both the courseware and the subject ID are recorded before the branch, so the shared record
    // is updated on both paths.
    RePlayStudyRecordInfo.getInstence().setCware(resCware);
    RePlayStudyRecordInfo.getInstence().setEduSubjectID(owner.owner.lastPosition.getEduSubjectID());
    // When isSameChapter is false, the player starts from lastPosition's next begin time. When it
    // is true, only the toast is shown and nothing plays.
    if (!isSameChapter) {
      PlayerLauncher.startPlayerWithBeginTime(
          owner.owner.getContext(),
          owner.owner.subject.getBoardID(),
          owner.owner.subject.getEduSubjectID(),
          owner.owner.subject.getCourseEduID(),
          owner.owner.lastPosition.getVideoID(),
          owner.owner.lastPosition.getCwID(),
          owner.owner.lastPosition.getCwareUrl(),
          owner.owner.lastPosition.getCwareID(),
          owner.owner.lastPosition.getCwareName(),
          owner.owner.lastPosition.getCwareImg(),
          owner.owner.subjectId,
          owner.owner.lastPosition.getNextBegineTime(),
          SessionFacade.isFirstLaunch());
    } else {
      ToastUtil.showToast(owner.owner.getContext(), "此课件类型暂不支持音频播放");
    }
  }
}
