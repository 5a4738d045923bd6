/*
 * Worker started by CoursesCallback that, off the callback thread, calls markSelectedSubjects and
 * then onCoursesLoaded on the activity with the same list, in that order.
 */
package com.obdera.accmobile.home.activities.shake;

import java.util.List;

class SubjectSaveThread extends Thread {
    final   CoursesCallback callback;
    final  List list;

    SubjectSaveThread(CoursesCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        super.run();
        callback.activity.markSelectedSubjects(list);
        callback.activity.onCoursesLoaded(list);
    }
}
