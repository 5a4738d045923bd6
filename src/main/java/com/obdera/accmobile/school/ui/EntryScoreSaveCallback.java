package com.obdera.accmobile.school.ui;

/**
 * Answer of saving the scores.
 */
class EntryScoreSaveCallback extends EntryScoreSavePaperCallback {

    EntryScoreSaveCallback(EntryScoreActivity entryScoreActivity) {
        super(entryScoreActivity);
    }
}
