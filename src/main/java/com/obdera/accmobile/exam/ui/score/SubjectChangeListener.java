/*
 * When ErrorAndFavActivity reports a selected subject, copies its subject ID into
 * ErrorPointsFragment's eduSubjectId and then calls resetAndReload.
 */
package com.obdera.accmobile.exam.ui.score;

import com.obdera.accmobile.course.entity.PublicObject;
import com.obdera.accmobile.exam.ui.activities.ErrorAndFavActivity;

class SubjectChangeListener implements ErrorAndFavActivity.OnSubjectSelectedListener {
    final ErrorPointsFragment fragment;

    SubjectChangeListener(ErrorPointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubjectSelected(PublicObject object) {
        fragment.eduSubjectId = object.getSubjectID();
        fragment.resetAndReload();
    }
}
