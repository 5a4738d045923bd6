/*
 * Handles a tap on a knowledge point in the chapter list: it reads the tapped point from the
 * activity's shared chapterPointList, then either opens the purchase dialog or starts a practice
 * session for that point. The group-click path fills that list, so child positions index only the
 * points of the chapter that is open.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.framework.log.Logger;

/**
 * 用于子项点击事件的监听器
 */
class ChapterChildClickListener implements ExpandableListView.OnChildClickListener {
    final ChapterExpandListActivity<?> activity;

    ChapterChildClickListener(ChapterExpandListActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        EventTracker.logChildClick(this, parent, v, groupPosition, childPosition, id);
        // The size check makes taps that arrive before the points are loaded, or after a shorter
        // list replaced them, do nothing.
        if (activity.chapterPointList != null && activity.chapterPointList.size() > childPosition) {
            String chapterID = activity.chapterPointList.get(childPosition).getChapterID();
            String pointID = activity.chapterPointList.get(childPosition).getPointID();
            String pointName = activity.chapterPointList.get(childPosition).getPointName();
            Logger.error(activity.tag, "=courseID=" + activity.subjectName + "=chapterID=" + chapterID + "=pointID=" + pointID);
            // Teachers always launch with bizCode true, and others get true only when the flag is
            // "1". A flag of "2" stops non-teachers at the buy dialog, and any other value
            // launches with bizCode false.
            boolean bizCode = "1".equals(activity.chapterPointList.get(childPosition).getIsBizCode()) || SessionFacade.isTeacherUser();
            if ("2".equals(activity.chapterPointList.get(childPosition).getIsBizCode()) && !SessionFacade.isTeacherUser()) {
                activity.showBuyDialog();
            } else {
                DoQuestionLauncher.startDoQuestion(activity, pointName,
                        activity.eduSubjectId, activity.subjectName, chapterID, pointID, 2, false, bizCode);
            }
        }

        // Returning false reports the click to the list view as not consumed.
        return false;

    }

}
