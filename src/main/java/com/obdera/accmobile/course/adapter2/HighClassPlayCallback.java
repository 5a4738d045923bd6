/*
 * Handles the resolved courseware for a history click in high-class mode and picks the playback
 * path from the result.
 */
package com.obdera.accmobile.course.adapter2;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.live.playback.CwarePlayer;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.framework.log.Logger;

class HighClassPlayCallback implements LastPositionResolver.CwareResultCallback {
    final HistoryItemClickListener parent;

    HighClassPlayCallback(HistoryItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isHighClass, Cware cware) {
        // The cware and subject id are stored in the RePlayStudyRecordInfo singleton before either
        // playback path starts.
        RePlayStudyRecordInfo.getInstence().setCware(cware);
        RePlayStudyRecordInfo.getInstence().setEduSubjectID(parent.position.getEduSubjectID());
        Logger.error("AAA", "==isHighClass=>" + isHighClass);
        // Ordinary courseware plays straight from the record through CwarePlayer. High-class
        // courseware resumes through LastPositionResolver.resumeVideo, using the trimmed cwID and
        // a CourseVideoLoadCallback that holds this callback and the cware.
        if (!isHighClass) {
            CwarePlayer.play(parent.adapter.context, parent.position);
        } else {
            LastPositionResolver.resumeVideo(parent.adapter.context, parent.position.getCwID().trim(),
                    parent.position.getCwareID(), parent.position, new CourseVideoLoadCallback(this, cware));
        }
    }

}
