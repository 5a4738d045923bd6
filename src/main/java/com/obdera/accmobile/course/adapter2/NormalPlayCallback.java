/*
 * Handles the resolved courseware for a history click when high-class mode is off, starting the
 * player or refusing.
 */
package com.obdera.accmobile.course.adapter2;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.permission.PlayerLauncher;

class NormalPlayCallback implements LastPositionResolver.CwareResultCallback {
    final HistoryItemClickListener parent;


    NormalPlayCallback(HistoryItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isHighClass, Cware cware) {
        // High-class courseware is refused with a centred toast saying this courseware type does
        // not support audio playback, and nothing starts.
        if (isHighClass) {
            EbookUtils.showCenterToast(parent.adapter.context, "此课件类型暂不支持音频播放");
            return;
        }
        // Otherwise the player opens at the record's next begin time, fed with the record's
        // subject, video and courseware ids, URL, name and image.
        PlayerLauncher.startPlayerWithBeginTime(parent.adapter.context, "", parent.position.getEduSubjectID(), "",
                parent.position.getVideoID(), parent.position.getCwID(),
                parent.position.getCwareUrl(), parent.position.getCwareID(), parent.position.getCwareName(),
                parent.position.getCwareImg(), "", parent.position.getNextBegineTime(), true);

    }

}
