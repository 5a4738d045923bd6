/*
 * Keeps the score-entry activity's lists in step as a score is typed. It stores the text on the
 * student at the given position, sets isPublished, and moves that student out of or back into
 * allStudents depending on whether the score is empty.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.adapter6.StudentScoreAdapter;
import com.obdera.framework.util.StringUtils;

class EntryScoreEditListener implements StudentScoreAdapter.ScoreChangeListener {
    final EntryScoreActivity<?> activity;

    EntryScoreEditListener(EntryScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScoreChanged(int position, String score) {
        // 输入分数
        activity.students.get(position).setUserScore(score);
        // The flag only goes from false to true here; clearing a score again does not reset it.
        if (!activity.isPublished) {
            activity.isPublished = true;
        }
        // 更新已录入和未录入的数据
        activity.allStudents.remove(activity.students.get(position));
        if (!StringUtils.isEmpty(activity.students.get(position).getUserScore())) {
            activity.allStudents.add(activity.students.get(position));
        }
    }
}
