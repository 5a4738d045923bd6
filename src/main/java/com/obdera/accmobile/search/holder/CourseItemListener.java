/*
 * Passed to CourseAdapter as its callback; it keeps the section holder and adds no behavior of its
 * own.
 */
package com.obdera.accmobile.search.holder;

import com.obdera.accmobile.search.adapter.CourseAdapter;

class CourseItemListener implements CourseAdapter.CourseCallback {
    final CourseSectionHolder holder;

    CourseItemListener(CourseSectionHolder holder) {
        this.holder = holder;
    }

}
