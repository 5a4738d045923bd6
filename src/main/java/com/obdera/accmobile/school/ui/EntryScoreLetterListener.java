package com.obdera.accmobile.school.ui;

/**
 * A touch on the letter side bar: scrolls the student list to that initial.
 */
class EntryScoreLetterListener extends EntryScoreSideBarListener {

    EntryScoreLetterListener(EntryScoreActivity entryScoreActivity) {
        super(entryScoreActivity);
    }
}
