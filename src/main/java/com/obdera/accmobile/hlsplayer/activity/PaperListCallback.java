package com.obdera.accmobile.hlsplayer.activity;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.player.CompletionCallback;
import com.obdera.accmobile.course.db.FreeVideoLookup;
import com.obdera.accmobile.course.db.VideoDao;

/**
 * Runs after the course loads, with "isBuy" set or through RefreshCallback. It rereads parts by
 * the same rule as initExtras.
 * The cware is non-null here because loading starts only when cware exists.
 */
class PaperListCallback implements CompletionCallback {

    final CoursePaperListActivity activity;

    PaperListCallback(CoursePaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.videoParts = SessionFacade.isFirstLaunch() ? VideoDao.listParts(this.activity.cware.getCwID(), this.activity.cware.getCwareID(), false, 0) : FreeVideoLookup.getVideoParts(this.activity.cware.getCwID(), true);
        this.activity.showVideoList();
    }
}
