/*
 * Opens the question screen for a tapped past-year paper. The position indexes the activity's
 * overYearList, and that paper's view id plus the callback's subjectId go to DoQuestionLauncher,
 * with an empty string and 24 as the other arguments. A position outside the list throws from get.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;

import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.OverYearListBean;
import com.obdera.accmobile.exam.adapter3.OverYearAdapter;

@SuppressWarnings("all")
final class OverYearPaperClickListener implements OverYearAdapter.OverYearItemListener {

    final OverYearDataCallback dataCallback;

    OverYearPaperClickListener(OverYearDataCallback overYearDataCallback) {
        this.dataCallback = overYearDataCallback;
    }

    @Override
    public void onItemClick(View view, int position) {
        DoQuestionLauncher.startDoQuestionForPaper(dataCallback.activity, "",
                dataCallback.subjectId, ((OverYearListBean) dataCallback.activity.overYearList.get(position)).getPaperViewID(), 24);
    }
}
