package com.obdera.accmobile.school.ui;

/**
 * Back button of score entry: asks whether to save the entered scores, or closes the screen when
 * there is nothing to save.
 */
class EntryScoreBackListener extends EntryScoreFinishClickListener {

    EntryScoreBackListener(EntryScoreActivity entryScoreActivity) {
        super(entryScoreActivity);
    }
}
