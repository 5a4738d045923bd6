/*
 * Handles the history manager's begin-time result for the course record screen. Success and
 * failure alike reread the watch history for eduSubjectId from LastPositionDao and refresh, so the
 * list shows what is stored locally either way.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.course.db.LastPositionDao;

class CourseRecordStateListener implements HistoryManager.BeginTimeListener {
    final CourseRecordActivity activity;

    CourseRecordStateListener(CourseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.watchHistory = LastPositionDao.getPositionList(activity.eduSubjectId);
        activity.refreshHistory();
    }

    @Override
    public void onFailure() {
        activity.watchHistory = LastPositionDao.getPositionList(activity.eduSubjectId);
        activity.refreshHistory();
    }
}
