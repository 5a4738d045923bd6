/*
 * Opens the unfinished record at the tapped position through DoQuestionLauncher, reading every
 * argument from owner.records cast to RecordUnDoneBean.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.StudyRecordAdapter;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.RecordUnDoneBean;

class UndoneItemClickListener implements StudyRecordAdapter.StudyRecordItemListener {
    final UnDoneRecordFragment owner;

    UndoneItemClickListener(UnDoneRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Arguments in order: course ID, subject ID, paper view ID as text, getBizID(),
        // getBizCode(), title, subtitle, the parsed command and true. position must index
        // owner.records, and getCmd() must parse as an integer, or NumberFormatException is
        // thrown.
        DoQuestionLauncher.startDoQuestion(
            owner.activity,
            ((RecordUnDoneBean) owner.records.get(position)).getCourseID(),
            owner.eduSubjectId,
            String.valueOf(((RecordUnDoneBean) owner.records.get(position)).getPaperViewID()),
            ((RecordUnDoneBean) owner.records.get(position)).getBizID(),
            ((RecordUnDoneBean) owner.records.get(position)).getBizCode(),
            ((RecordUnDoneBean) owner.records.get(position)).getTitle(),
            ((RecordUnDoneBean) owner.records.get(position)).getSubtitle(),
            Integer.parseInt(((RecordUnDoneBean) owner.records.get(position)).getCmd()),
            true);
    }
}
