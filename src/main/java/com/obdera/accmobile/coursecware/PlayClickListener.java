/*
 * Resumes playback from StudyTabFragment's last play position when clicked. It logs the click and
 * an analytics event, then asks LastPositionResolver to resolve the cware for the position's
 * subject, with PlayCwareCallback taking the result. The history layout is disabled with the
 * continue label right after the request is made.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.studyview.LastPositionResolver;

class PlayClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // With no stored position, the click records nothing beyond the tracker call and leaves
        // the layout as it is.
        if (fragment.lastPosition == null) {
            return;
        }
        com.obdera.accmobile.analytics.EventTracker.trackAppEvent("点击-我的学习-我的课程-播放记录-音频");
        LastPositionResolver.resumeCware(fragment.getContext(), fragment.lastPosition.getEduSubjectID(), fragment.lastPosition, new PlayCwareCallback(this));
        fragment.disableHistoryLayout("继续看课");
    }

    final StudyTabFragment fragment;

    PlayClickListener(StudyTabFragment fragment) {
        this.fragment = fragment;
    }
}
