package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.StudyRecordAdapter;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.StudyRecordBean;

/**
 * Opens the clicked paper record with its answers (source 15, the recorded paper).
 */
class PaperRecordItemListener implements StudyRecordAdapter.StudyRecordItemListener {
    final PaperRecordFragment<?> owner;

    PaperRecordItemListener(PaperRecordFragment<?> owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        StudyRecordBean.PapersBean paper = owner.papers.get(position);
        DoQuestionLauncher.startDoQuestion(owner.activity, owner.eduSubjectId, 15,
                String.valueOf(paper.getBizID()), paper.getSerialID(), paper.getSpendTime());
    }
}
