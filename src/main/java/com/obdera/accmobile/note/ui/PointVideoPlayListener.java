/*
 * Resolves a tapped knowledge point to a playable Video and hands it to
 * KnowledgePointFragment.onPointVideoSelected. Bought courses look the video up in VideoDao by the
 * cware's ids and the point's video id; other courses use FreeVideoLookup. A found video gets the
 * cware id, a player item and the cware url. The player item is built from the controller's
 * subject, the org name and the controller cware's name.
 */
package com.obdera.accmobile.note.ui;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.hlsplayer.entity.PointVideo;
import com.obdera.accmobile.course.db.FreeVideoLookup;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.player.ResultCallback;
import com.obdera.accmobile.util3.PlayerItemFactory;

import briderix.support.BrideRixLog;

class PointVideoPlayListener implements ResultCallback<PointVideo> {
    final KnowledgePointFragment page;

    PointVideoPlayListener(KnowledgePointFragment page) {
        this.page = page;
    }

    @Override
    public void onResult(PointVideo item) {
        CoursePlayerController controller = CoursePlayerController.getInstance();
        // With no controller, the tap is logged as a warning and dropped.
        if (controller == null) {
            BrideRixLog.warn(page.logTag, "coursePlayeController is null");
            return;
        }

        Video video = null;
        if (SessionFacade.isPurchased()) {
            video = VideoDao.getVideo(page.cware.getCwID(), page.cware.getCwareID(), item.getVideoID(), 0);
        } else {
            video = FreeVideoLookup.getFreeVideo(page.cware.getCwID(), item.getVideoID());
        }

        if (video != null) {
            video.setCwareID(page.cware.getCwareID());
            video.setPlayerItem(PlayerItemFactory.createPlayerItem(controller.getSubjectId(),
                    SessionFacade.getOrgName(), video, controller.getCware() != null ? controller.getCware().getCwareName() : null));
            video.getPlayerItem().setCwareUrl(page.cware.getCwareUrl());
        }
        // Called even when no video was found; the fragment turns a null into a buy, login or
        // not-found prompt.
        page.onPointVideoSelected(video, item);
    }
}
