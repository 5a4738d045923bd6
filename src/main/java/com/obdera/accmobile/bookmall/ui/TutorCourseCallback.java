/*
 * Hands the data list of each tutor-course response, as received and without reading the success
 * flag, to BookDetailFragment2.showBooks for the owning fragment.
 */
package com.obdera.accmobile.bookmall.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class TutorCourseCallback implements DataCallback {
    final BookDetailFragment2 owner;

    TutorCourseCallback(BookDetailFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        List tutorcourse = buildResponse.getData();
        BookDetailFragment2.showBooks(owner, tutorcourse);
    }
}
