/*
 * Listener for HistoryManager's begin-time request. Both outcomes read
 * LastPositionDao.getLastPosition into fragment.lastPosition and then call updateLastPositionView,
 * so the view reflects the locally stored position even when the request fails.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.course.db.LastPositionDao;

// Reloads the last play position whichever way the request ends
class LastPositionCallback implements HistoryManager.BeginTimeListener {
    @Override
    public void onSuccess() {
        fragment.lastPosition = LastPositionDao.getLastPosition();
        fragment.updateLastPositionView();
    }

    final StudyTabFragment fragment;

    @Override
    public void onFailure() {
        fragment.lastPosition = LastPositionDao.getLastPosition();
        fragment.updateLastPositionView();
    }

    LastPositionCallback(StudyTabFragment fragment) {
        this.fragment = fragment;
    }
}
