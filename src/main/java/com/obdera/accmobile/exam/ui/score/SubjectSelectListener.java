/*
 * Runs the same steps for ErrorAndFavActivity's subject-changed callback as SubjectChangeListener:
 * copies the new subject ID into eduSubjectId, then calls resetAndReload.
 */
package com.obdera.accmobile.exam.ui.score;

import com.obdera.accmobile.course.entity.PublicObject;
import com.obdera.accmobile.exam.ui.activities.ErrorAndFavActivity;

class SubjectSelectListener implements ErrorAndFavActivity.OnSubjectChangedListener {
    final ErrorPointsFragment fragment;

    SubjectSelectListener(ErrorPointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubjectChanged(PublicObject object) {
        fragment.eduSubjectId = object.getSubjectID();
        fragment.resetAndReload();
    }
}
