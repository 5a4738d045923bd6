/*
 * Acts as the follow-up step of the formal-exam flow. When the contract's onStop fires, it starts
 * the formal paper at the selectedPosition that SelectExamItemClickListener stored. onStart does
 * nothing.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import com.obdera.accmobile.jijiao.face.ContinueEduHomeContract;

/**
 * 确认后进入选中的正式考试试卷<br/>
 */
class SelectExamPaperCallback implements ContinueEduHomeContract {

    final SelectExamActivity activity;

    SelectExamPaperCallback(SelectExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop() {
        activity.startExam(activity.formalPapers.get(activity.selectedPosition));
    }

    @Override
    public void onStart() {

    }
}
