/*
 * Reopens a tapped offline record in the question flow. It reads the record from the activity's
 * records list using the adapter position.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.NewExamResultAdapter;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;

/**
 * 查看做题记录详情
 *
 */
class DoQuesRecordOffLineItemListener implements NewExamResultAdapter.NewExamResultItemListener {

    final DoQuesRecordOffLineActivity activity;

    DoQuesRecordOffLineItemListener(DoQuesRecordOffLineActivity doQuesRecordOffLineActivity) {
        this.activity = doQuesRecordOffLineActivity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes records directly, so this relies on the adapter holding the list
        // that loadRecords last set. getCmd goes through Integer.parseInt, which throws
        // NumberFormatException for non-numeric text. Spend time is passed as a string built by
        // concatenation.
        NewExamResultBean bean = activity.records.get(position);
        DoQuestionLauncher.startDoQuestion(activity, activity.records.get(position).getEduSubjectID(), bean.getBizID(),
                bean.getBizCode(), bean.getPaperViewID(),
                Integer.parseInt(bean.getCmd()),
                "" + bean.getSpendTime(),
                22);
    }
}
