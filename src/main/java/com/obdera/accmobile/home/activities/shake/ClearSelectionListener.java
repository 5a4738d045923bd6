/*
 * Clears every subject choice on the subject selection screen: it deletes the stored choices for
 * the session's org name, then resets the select flag of each subject in the activity's courses
 * and asks the pager adapter to redraw.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.accmobile.faq.entity.SubjectList;

class ClearSelectionListener implements View.OnClickListener {
    final ShakeSubjectSelectActivity activity;

    ClearSelectionListener(ShakeSubjectSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        //清空已选科目
        ShakeRecordDao.deleteRecords(SessionFacade.getOrgName());

        //更新选择数据源
        for (CoursesMsg coursesMsg : activity.coursesMsgs) {
            for (SubjectList subjectList : coursesMsg.getSubjectLists()) {
                subjectList.setSelect(0);
            }
        }
        // When no pager adapter exists yet, only the data is cleared.
        if (activity.pagerAdapter != null) {
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
