/*
 * Turns a tap on a recommended report row into an ebook launch. It reads the row position from the
 * view's Integer tag and fetches that report from the adapter. It then passes the report's
 * courseware, video and point ids to openEbook.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.entity.QustionReportBean;

class ReportRecommendClickListener implements View.OnClickListener {
    final RecommendReportAdapter adapter;

    ReportRecommendClickListener(RecommendReportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The tag is set in onBindViewHolder, so this is the position last bound to the view.
        int position = (Integer) v.getTag();

        QustionReportBean.ReportDataBean.RecommendReportBean recommendVideoBean
                = adapter.reports.get(position);
        adapter.openEbook(adapter.context, recommendVideoBean.getCwID(),
                recommendVideoBean.getVideoID(), recommendVideoBean.getPointID());
    }
}
