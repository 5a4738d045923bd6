package com.obdera.accmobile.school.ui;

/**
 * Answer of creating the test paper: keeps its id and saves the scores into it.
 */
class EntryScoreGenerateCallback extends EntryScoreCreatePaperCallback {

    EntryScoreGenerateCallback(EntryScoreActivity entryScoreActivity) {
        super(entryScoreActivity);
    }
}
