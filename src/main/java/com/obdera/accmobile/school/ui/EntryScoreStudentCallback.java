package com.obdera.accmobile.school.ui;

/**
 * Answer of the teacher's student list: indexes the students by initial and shows them.
 */
class EntryScoreStudentCallback extends EntryScoreListCallback {

    EntryScoreStudentCallback(EntryScoreActivity activity) {
        super(activity);
    }
}
