/*
 * Row tap handler for the record list. It takes the ScoreInfo at the tapped position in the
 * activity's records and opens it through openQuestion. Positions must match the list last given
 * to the adapter.
 */
package com.obdera.accmobile.newexam.ui.olddatadeal;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.ExamRecordAdapter;

@SuppressWarnings("all")
final class OldQuesRecordItemClickListener implements ExamRecordAdapter.ExamRecordItemListener {

    final OldQuesRecordActivity activity;

    OldQuesRecordItemClickListener(OldQuesRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.openQuestion(activity.records.get(position));
    }
}
