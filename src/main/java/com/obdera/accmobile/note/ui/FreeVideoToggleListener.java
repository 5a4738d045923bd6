/*
 * Retry handler on the chapter list's error view: records the click and refetches from the server,
 * the free list when showFreeVideo is set and the full list otherwise; both fetches finish through
 * refreshListener, which reloads the chapters.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.player.CoursePlayerController;

class FreeVideoToggleListener implements View.OnClickListener {
    final ChapterListFragment chapterList;

    FreeVideoToggleListener(ChapterListFragment chapterList) {
        this.chapterList = chapterList;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (chapterList.showFreeVideo) {
            CoursePlayerController.getInstance().loadFreeVideoList(chapterList.refreshListener);
        } else {
            CoursePlayerController.getInstance().loadVideoList(chapterList.refreshListener);
        }
    }
}
