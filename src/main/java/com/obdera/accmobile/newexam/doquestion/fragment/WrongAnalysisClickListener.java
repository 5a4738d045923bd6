/*
 * Click handler for the report's wrong-analysis button: it records the click and shows a short
 * toast. It then calls showWrongAnalysis only when the result's error count is above zero; with
 * zero errors it shows a second toast instead.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;

class WrongAnalysisClickListener implements View.OnClickListener {
    final ExamReportFragment fragment;

    WrongAnalysisClickListener(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        ToastUtils.show(fragment.getActivity(), "错题解析", Toast.LENGTH_SHORT);
        if (fragment.getReportSource().getResult().getErrorNum() > 0) {
            fragment.getReportSource().showWrongAnalysis();
        } else {
            ToastUtils.show(fragment.getActivity(), "您没有错题", Toast.LENGTH_SHORT);
        }
    }
}
