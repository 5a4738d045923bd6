/*
 * Handles the continue-listening tap on the study tab. It records the click and does nothing if
 * the owner has no last position. Otherwise it logs an analytics event, asks LastPositionResolver
 * to resume that cware with a PlayRecordCallback, and reports the navigation click.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.course.studyview.LastPositionResolver;

class ContinueListenClickListener implements android.view.View.OnClickListener {
    final StudyTabFragment owner;

    ContinueListenClickListener(StudyTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View continueListen) {
        ClickTracker.onClick(continueListen);
        if (owner.lastPosition == null) {
            return;
        }
        EventTracker.trackEvent("点击-我的学习-我的课程-播放记录-视频");
        LastPositionResolver.resumeCware(owner.getContext(), owner.lastPosition
                .getEduSubjectID(), owner.lastPosition, new PlayRecordCallback(this));
        owner.reportNavigationClick("继续听课");
    }
}
