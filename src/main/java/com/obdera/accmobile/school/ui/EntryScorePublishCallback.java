package com.obdera.accmobile.school.ui;

/**
 * Answer of publishing the paper.
 */
class EntryScorePublishCallback extends EntryScoreIssuePaperCallback {

    EntryScorePublishCallback(EntryScoreActivity entryScoreActivity) {
        super(entryScoreActivity);
    }
}
