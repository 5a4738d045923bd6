/*
 * Starts a practice session for a tapped point in the high-frequency list. It logs the tap first
 * and always returns false, so the list still handles the click itself.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.HighFrequencyPointItemBean;
import com.obdera.framework.log.Logger;

class HighFrequencyChildClickListener implements ExpandableListView.OnChildClickListener {
    final HighFrequencyActivity activity;

    HighFrequencyChildClickListener(HighFrequencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        EventTracker.logChildClick(this, parent, v, groupPosition, childPosition, id);
        // Only childPosition is used, indexing the activity's flat pointItems list; groupPosition
        // is ignored, and a position beyond the list's size does nothing.
        if (activity.pointItems != null && activity.pointItems.size() > childPosition) {
            String chapterID = ((HighFrequencyPointItemBean) activity.pointItems.get(childPosition)).getChapterID();
            String pointID = ((HighFrequencyPointItemBean) activity.pointItems.get(childPosition)).getPointID();
            String pointName = ((HighFrequencyPointItemBean) activity.pointItems.get(childPosition)).getPointName();
            Logger.error(activity.logTag, "=courseID=" + activity.courseID + "=chapterID=" + chapterID + "=pointID=" + pointID);
            // Passes the activity's subject and course ids with the point's chapter and point ids,
            // plus 20 and false.
            DoQuestionLauncher.startDoQuestion(activity, pointName, activity.eduSubjectID, activity.courseID, chapterID, pointID, 20, false);
        }
        return false;
    }
}
