/*
 * Reloads the chapter list and locates the first video once a retry fetch started by
 * FreeVideoToggleListener finishes.
 */
package com.obdera.accmobile.note.ui;

import com.obdera.accmobile.player.CompletionCallback;

class ChapterRefreshListener implements CompletionCallback {
    final ChapterListFragment chapterList;

    ChapterRefreshListener(ChapterListFragment chapterList) {
        this.chapterList = chapterList;
    }

    @Override
    public void onFinished() {
        chapterList.loadChapters(true);
    }
}
