/*
 * Listener given to the apply-lesson adapter of the make-up lesson screen for video and book taps
 * on an entry. Neither tap leads to any action from this class.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.NewApplyLesson;
import com.obdera.accmobile.adapter6.ApplyLessonAdapter;

final class MakeUpApplyListener implements ApplyLessonAdapter.ApplyLessonListener {
    final MakeUpLessonActivity activity;

    MakeUpApplyListener(MakeUpLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoClick(NewApplyLesson.ApplyListEntity entity) {

    }

    @Override
    public void onBookClick(NewApplyLesson.ApplyListEntity entity) {

    }
}
