package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.campus.adapter.ScoreEntryAdapter;

/**
 * A score typed into a student row: stores it on the student (see EntryScoreEditListener).
 */
class EntryScoreAdapterCallback extends EntryScoreEditListener implements ScoreEntryAdapter.Callback {

    EntryScoreAdapterCallback(EntryScoreActivity activity) {
        super(activity);
    }
}
