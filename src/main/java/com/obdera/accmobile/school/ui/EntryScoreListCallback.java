/*
 * Receives the student list for score entry. On a successful, non-empty reply it builds the letter
 * index, sorts the students by pinyin and fills the students and enteredStudents lists. It then
 * either requests paper info or refreshes the list. A failed or empty reply shows the error view.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.PinyinComparator;
import com.obdera.accmobile.school.entity.Student;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.Collections;
import java.util.List;

class EntryScoreListCallback implements DataCallback {
    final EntryScoreActivity activity;

    EntryScoreListCallback(EntryScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        activity.hideLoadingView();
        if (result.getSuccess()) {
            List resList = result.getData();
            if (resList != null && resList.size() > 0) {
                // 整理字母索引
                activity.indexStudents((List<Student>) resList);
                Collections.sort((List<Student>) resList, new PinyinComparator());
                Collections.sort(activity.letterIndex);
                activity.students.addAll((List<Student>) resList);
                activity.enteredStudents.addAll((List<Student>) resList);
                // On a jump the refresh is left to EntryScorePaperCallback, which copies existing
                // scores onto these students first.
                if (activity.isJump) {
                    activity.requestPaperInfo();
                } else {
                    activity.refreshList();
                }
                return;
            }
        }
        activity.showErrorView();
    }
}
