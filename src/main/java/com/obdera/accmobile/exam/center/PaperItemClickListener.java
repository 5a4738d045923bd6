/*
 * Opens the offline record at the tapped position through DoQuestionLauncher. It passes the
 * owner's activity and subject ID with the record's IDs, paper view ID, command and spend time.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.NewExamResultAdapter;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;

class PaperItemClickListener implements NewExamResultAdapter.NewExamResultItemListener {
    final OffLineRecordFragment owner;

    PaperItemClickListener(OffLineRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        NewExamResultBean bean = ((NewExamResultBean) owner.records.get(position));
        // getCmd() must hold a decimal integer, or Integer.parseInt throws NumberFormatException;
        // the spend time is sent as text.
        DoQuestionLauncher.startDoQuestion(
            owner.activity,
            owner.eduSubjectId,
            bean.getBizID(),
            bean.getBizCode(),
            bean.getPaperViewID(),
            Integer.parseInt(bean.getCmd()),
            "" + bean.getSpendTime(),
            22);
    }
}
