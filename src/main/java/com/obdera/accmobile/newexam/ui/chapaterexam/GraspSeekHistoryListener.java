/*
 * Handles taps on the search history entries of the grasp search screen. Selecting an entry copies
 * it into searchEdit and runs performSearch. Unselecting one deletes it from the org's stored
 * history, removes it from the list and redraws the remaining entries.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.nav.TabChangeListener;
import com.obdera.accmobile.exam.db.ExamCenterStore;

/**
 * GraspSeekActivity 历史记录监听
 */
class GraspSeekHistoryListener implements TabChangeListener {

    final GraspSeekActivity activity;

    GraspSeekHistoryListener(GraspSeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        if (activity.searchHistory != null && activity.searchHistory.size() > 0) {
            activity.searchEdit.setText(activity.searchHistory.get(position));
            activity.performSearch();
        }
    }

    @Override
    public void onTabUnselected(int position) {
        if (activity.searchHistory != null && activity.searchHistory.size() > 0) {
            // The entry's text is read by position before the list removal shifts later entries
            // down. The guard checks only that the list is not empty, so position must already be
            // in range.
            ExamCenterStore.removeHistory(activity.searchHistory.get(position), SessionFacade
                    .getOrgName());
            activity.searchHistory.remove(position);
            activity.showResults(activity.searchHistory);
        }
    }
}
