/*
 * Click handler for the report's all-analysis button: it records the click with EventTracker,
 * shows a short toast, then calls showAllAnalysis on the fragment's report data source.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;

class AllAnalysisClickListener implements View.OnClickListener {
    final ExamReportFragment fragment;

    AllAnalysisClickListener(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        ToastUtils.show(fragment.getActivity(), "全部解析", Toast.LENGTH_SHORT);
        fragment.getReportSource().showAllAnalysis();
    }
}
