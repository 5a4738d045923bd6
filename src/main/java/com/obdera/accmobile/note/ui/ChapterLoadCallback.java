/*
 * Runs when the player controller finishes loading video points, and fills the knowledge point
 * page. It takes the cware from the controller and picks the chapter source by purchase state.
 * Bought courses read PointChapterRepository, passing whether the current course is a download.
 * Other courses read either the video chapters or the point chapters from FreeVideoLookup,
 * depending on the page's isVideoMode.
 */
package com.obdera.accmobile.note.ui;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.db.FreeVideoLookup;
import com.obdera.accmobile.course.db.PointChapterRepository;
import com.obdera.accmobile.player.CompletionCallback;
import com.obdera.accmobile.player.CoursePlayerController;

import org.simple.eventbus.EventBus;

class ChapterLoadCallback implements CompletionCallback {
    final KnowledgePointFragment page;

    ChapterLoadCallback(KnowledgePointFragment page) {
        this.page = page;
    }

    @Override
    public void onFinished() {
        page.cware = CoursePlayerController.getInstance().getCware();

        // With no cware, the page is not refreshed, but the refresh event below is still posted.
        if (page.cware != null) {
            if (SessionFacade.isPurchased()) {
                boolean isDownload = CoursePlayerController.getInstance().isDownload;
                page.chapters = PointChapterRepository.getChapters(page.cware.getCwID(), isDownload);
            } else {
                if (page.isVideoMode) {
                    page.chapters = FreeVideoLookup.getVideoChapters(page.cware.getCwID());
                } else {
                    page.chapters = FreeVideoLookup.getPointChapters(page.cware.getCwID());
                }
            }
            page.refreshChapterList();
        }
        // Posted with true on every completion, after any page refresh.
        EventBus.getDefault().post(true, "refreshKnowledgePoint");
    }
}
