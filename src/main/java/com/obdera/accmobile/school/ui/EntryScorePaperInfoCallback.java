package com.obdera.accmobile.school.ui;

/**
 * Answer of the paper details: fills in the paper and subject names.
 */
class EntryScorePaperInfoCallback extends EntryScorePaperCallback {

    EntryScorePaperInfoCallback(EntryScoreActivity activity) {
        super(activity);
    }
}
