/*
 * Completion callback for the server chapter load that loadChapters starts: when it finishes it
 * re-reads the local chapter list, stores it in the fragment's parts and shows it, passing the
 * original locate flag through reloadFlag.
 */
package com.obdera.accmobile.note.ui;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.db.FreeVideoLookup;
import com.obdera.accmobile.player.CompletionCallback;

class ChapterLoadFallback implements CompletionCallback {
    final ChapterListFragment chapterList;
    final Cware cware;
    final boolean reloadFlag;

    ChapterLoadFallback(ChapterListFragment chapterList, Cware cware, boolean reloadFlag) {
        this.chapterList = chapterList;
        this.cware = cware;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public void onFinished() {
        chapterList.parts = FreeVideoLookup.getVideoParts(cware.getCwID(), false);
        chapterList.showChapters(chapterList.parts, reloadFlag);
    }
}
