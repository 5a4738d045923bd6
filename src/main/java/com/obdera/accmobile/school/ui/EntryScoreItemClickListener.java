/*
 * Reacts to a choice in the filter popup by storing the chosen tab, closing the popup and showing
 * one of three student views. Positions 0, 1 and 2 show all students, students without a score and
 * entered students. Any other position only stores the tab and closes the popup.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.school.entity.Student;
import com.obdera.framework.util.StringUtils;

class EntryScoreItemClickListener implements AdapterView.OnItemClickListener {
    final EntryScoreActivity<?> activity;

    EntryScoreItemClickListener(EntryScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        activity.selectedTab = position;
        activity.popupWindow.dismiss();
        switch (position) {
            case 0:
                activity.showAllStudents();
                break;
            case 1:
                // The unentered list is rebuilt on each pick from enteredStudents, keeping only
                // students whose score is empty, so it reflects edits made since the last pick.
                activity.unenteredStudents.clear();
                for (Student student : activity.enteredStudents) {
                    if (StringUtils.isEmpty(student.getUserScore())) {
                        activity.unenteredStudents.add(student);
                    }
                }
                activity.showUnenteredStudents();
                break;
            case 2:
                activity.showEnteredStudents();
                break;
            default:
                break;
        }
    }
}
