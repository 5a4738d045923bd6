/*
 * Applies a pick from the subject popup to the activity's fields. If the picked object is not the
 * current selectedSubject, compared by reference, it closes the popup and updates selectedSubject,
 * subjectId and subjectChanged. It then notifies the selected listener before the changed
 * listener.
 */
package com.obdera.accmobile.exam.ui.activities;

import com.obdera.accmobile.course.entity.PublicObject;
import com.obdera.accmobile.exam.view.SubjectSelectPopup;

class SubjectSelectListener implements SubjectSelectPopup.SubjectSelectListener {
    final ErrorAndFavActivity activity;
    SubjectSelectListener(ErrorAndFavActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSubjectSelected(PublicObject publicObject) {
        if (activity.selectedSubject != publicObject) {
            activity.subjectPopup.dismiss();
            activity.selectedSubject = publicObject;
            activity.subjectId = activity.selectedSubject.getSubjectID();
            activity.subjectChanged = true;

            if (activity.subjectSelectedListener != null) {
                activity.subjectSelectedListener.onSubjectSelected(publicObject);
            }

            if (activity.subjectChangedListener != null) {
                activity.subjectChangedListener.onSubjectChanged(publicObject);
            }

        } else {
            // Picking the current subject again leaves the popup open and notifies no listener.
            activity.subjectChanged = false;
        }
    }
}
