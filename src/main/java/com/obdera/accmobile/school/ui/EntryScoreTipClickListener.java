package com.obdera.accmobile.school.ui;

/**
 * The filter icon of score entry: opens the filter popup.
 */
class EntryScoreTipClickListener extends EntryScorePopupClickListener {

    EntryScoreTipClickListener(EntryScoreActivity entryScoreActivity) {
        super(entryScoreActivity);
    }
}
