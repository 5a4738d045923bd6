package com.obdera.accmobile.school.ui;

/**
 * A tap on a filter of the score list: shows entered, unentered or all students.
 */
class EntryScoreFilterItemListener extends EntryScoreItemClickListener {

    EntryScoreFilterItemListener(EntryScoreActivity activity) {
        super(activity);
    }
}
