package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.util2.DateComparator;
import com.obdera.accmobile.school.entity.gson.TeacherPaper;

import java.util.Comparator;

/**
 * Orders papers newest update first, returning 0 for equal times. This means equal times are treated as
 * equal, which the Comparator contract expects.
 */
class TeacherPaperUpdateTimeComparator implements Comparator<TeacherPaper.PaperEntity> {

    final RankManageDataCallback callback;

    TeacherPaperUpdateTimeComparator(RankManageDataCallback rankManageDataCallback) {
        callback = rankManageDataCallback;
    }

    @Override
    public int compare(TeacherPaper.PaperEntity paperEntity, TeacherPaper.PaperEntity paperEntity1) {
        String s = paperEntity.getUpdateTime();
        String s1 = paperEntity1.getUpdateTime();
        if (DateComparator.isBefore(s, s1)) {
            return 1;
        }
        if (DateComparator.isBefore(s1, s)) {
            return -1;
        }
        return 0;
    }

}
