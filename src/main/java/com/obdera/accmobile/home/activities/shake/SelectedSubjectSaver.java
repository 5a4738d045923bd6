/*
 * Background thread that gathers every subject whose select flag is 1 across all courses, stores
 * them for the session's org name, and then hands the list to the UI thread for the at-least-one
 * check.
 */
package com.obdera.accmobile.home.activities.shake;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.accmobile.faq.entity.SubjectList;

import java.util.ArrayList;
import java.util.List;

class SelectedSubjectSaver extends Thread {
   final ShakeSubjectSelectActivity activity;

    SelectedSubjectSaver(ShakeSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // The list is filled and saved before the UI check, so an empty selection still clears the
        // stored records while the screen stays open.
        List<SubjectList> list = new ArrayList<>();
        //找出被选中科目的集合
        for (CoursesMsg courses : activity.coursesMsgs) {
            for (SubjectList subject : courses.getSubjectLists()) {
                if (subject.getSelect() == 1) {
                    list.add(subject);
                }
            }
        }
        //保存选中结果到数据库
        ShakeRecordDao.saveSelectedSubjects(SessionFacade.getOrgName(), list);
        //检查点击确认时,是否选中项目0
        activity.runOnUiThread(new SelectionCheckRunnable(this,list));
    }
}
