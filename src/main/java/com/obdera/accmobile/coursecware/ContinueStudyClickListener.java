/*
 * Handles the continue-study button on CourseSubjectFragment. It reloads the saved last position,
 * logs analytics, and passes that position to LastPositionResolver.resumeCware with a callback
 * chosen by the fragment's current study mode.
 */
package com.obdera.accmobile.coursecware;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.course.db.LastPositionDao;

/**
 * 点击继续学习按钮时的回调， 可能为继续听课或者看课
 */
class ContinueStudyClickListener implements View.OnClickListener {

  final CourseSubjectFragment owner;

  ContinueStudyClickListener(CourseSubjectFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    ClickTracker.onClick(v);// 添加统计
    // The position is read again on each click and stored on the fragment because the callbacks
    // later read owner.lastPosition. With no saved position, the click only does the tracking.
    owner.lastPosition = LastPositionDao.getLastPosition(owner.subject.getEduSubjectID());
    if (owner.lastPosition != null) {
      Context context;
      String subjectId;
      LastPosition lastPosition;
      LastPositionResolver.CwareResultCallback callback;
      // Mode 0 resumes through ReplayCwareCallback and mode 1 through AudioUnsupportedCallback.
      // Any other mode returns before resumeCware.
      if (owner.studyMode == 0) {
        context = owner.getContext();
        // The subject ID passed on comes from the saved position, not from owner.subjectId.
        subjectId = owner.lastPosition.getEduSubjectID();
        lastPosition = owner.lastPosition;
        EventTracker.trackEventWithValue("点击-课程页面-学习方式导航", "方式名称",
                "继续看课");

        callback = new ReplayCwareCallback(this);

        owner.trackNavClick("继续看课");
      } else if (owner.studyMode == 1) {// 听课
        EventTracker.trackEventWithValue("点击-课程页面-学习方式导航", "方式名称",
                "继续听课");
        owner.trackNavClick("继续听课");
        context = owner.getContext();
        subjectId = owner.lastPosition.getEduSubjectID();
        lastPosition = owner.lastPosition;
        callback = new AudioUnsupportedCallback(this);
      } else {
        return;
      }
      LastPositionResolver.resumeCware(context, subjectId, lastPosition, callback);
    }
  }
}
