/*
 * Second step of resuming from the last position. It records the resolved cware and the subject in
 * the RePlayStudyRecordInfo singleton. It then plays the position directly when isBuy is false, or
 * resolves the video through LastPositionResolver when it is true. lastPosition is read from the
 * fragment, through the parent listener, when the callback runs.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.live.playback.CwarePlayer;

class PlayCwareCallback implements LastPositionResolver.CwareResultCallback {

    @Override
    public void onResult(boolean isBuy, Cware cware) {
        RePlayStudyRecordInfo.getInstence().setCware(cware);
        RePlayStudyRecordInfo.getInstence().setEduSubjectID(parent.fragment.lastPosition.getEduSubjectID());
        if (!isBuy) {
            CwarePlayer.playLastPosition(parent.fragment.getContext(), parent.fragment.lastPosition);
        } else {
            // The cwID is trimmed before lookup, and the resolved cware is carried into
            // VideoCheckCallback for the play call.
            LastPositionResolver.resumeVideo(parent.fragment.getContext(), parent.fragment.lastPosition.getCwID().trim(), parent.fragment.lastPosition.getCwareID(), parent.fragment.lastPosition, new VideoCheckCallback(this, cware));
        }
    }

    final PlayClickListener parent;

    PlayCwareCallback(PlayClickListener parent) {
        this.parent = parent;
    }
}
