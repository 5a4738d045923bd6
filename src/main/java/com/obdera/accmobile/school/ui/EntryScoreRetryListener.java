package com.obdera.accmobile.school.ui;

/**
 * Retry button of score entry: loads the students again.
 */
class EntryScoreRetryListener extends EntryScoreRefreshClickListener {

    EntryScoreRetryListener(EntryScoreActivity entryScoreActivity) {
        super(entryScoreActivity);
    }
}
