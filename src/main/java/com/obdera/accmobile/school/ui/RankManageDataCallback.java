/*
 * Handles the teacher paper list reply. On success with a non-empty paper list it replaces the
 * activity's papers, sorts them by update time with TeacherPaperUpdateTimeComparator, and shows
 * them.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.TeacherPaper;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.Collections;
import java.util.List;

class RankManageDataCallback implements DataCallback {

    final RankManageActivity activity;

    RankManageDataCallback(RankManageActivity rankManageActivity) {
        activity = rankManageActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildresponse) {
        activity.hideLoading();
        if (buildresponse.getSuccess()) {
            List data = buildresponse.getData();
            if (data != null && data.size() > 0) {
                List<TeacherPaper.PaperEntity> paper = ((TeacherPaper) data.get(0)).getPaper();
                if (paper != null && paper.size() > 0) {
                    // Clearing before adding keeps reloads from piling up duplicates. This only
                    // happens when new papers arrived, so a failed or empty reply leaves the old
                    // list and view as they were.
                    activity.papers.clear();
                    activity.papers.addAll(paper);
                    Collections.sort(activity.papers, new TeacherPaperUpdateTimeComparator(this));
                    activity.showPapers();
                }
            }
        }

    }

}
