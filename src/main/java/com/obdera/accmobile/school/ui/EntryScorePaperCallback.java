/*
 * Handles the paper info reply in the jump flow. It fills the paper details from the first entry
 * and copies each listed user's score onto the student with the same user id. The list is
 * refreshed whatever the outcome, so a failed reply still shows the students, without prior
 * scores.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.home.entity.gson.PaperInfo;
import com.obdera.accmobile.school.entity.Student;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class EntryScorePaperCallback implements DataCallback {
    final EntryScoreActivity<?> activity;

    EntryScorePaperCallback(EntryScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        if (result.getSuccess()) {
            List resList = result.getData();
            if (resList != null && resList.size() > 0) {
                List<PaperInfo.PaperInforEntity> paperList = ((PaperInfo) resList.get(0)).getPaperInfor();
                if (paperList != null && paperList.size() > 0) {
                    // 获取到考试信息
                    activity.fillPaperInfo(paperList.get(0));
                    // The nested scan covers every paper entry against every student. Each student
                    // matching an entry's user id takes that score, and students with no entry
                    // keep theirs.
                    for (PaperInfo.PaperInforEntity entity : paperList) {
                        for (Student student : activity.students) {
                            // 写入分数
                            if (entity.getUserID().equals(student.getUserID())) {
                                student.setUserScore(entity.getUserScore());
                            }
                        }
                    }
                }
            }
        }
        // Runs on failure too, since EntryScoreListCallback leaves the refresh to this reply.
        activity.refreshList();
    }
}
