/*
 * When a score row is tapped, sets its paper id on panel.urls, saves this row's views into the
 * adapter's shared fields, and calls bindActionButton. Those fields are shared across all rows, so
 * later callbacks such as ExamRecordHandler and ScoreResponseListener act on the most recently
 * tapped row.
 */
package com.obdera.accmobile.exam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.ScoreInfo;

class ScoreItemClickListener implements View.OnClickListener {
    final ScoreInfo info;
    final View itemView;
    final ExamRecordAdapter panel;
    
    ScoreItemClickListener(final ExamRecordAdapter panel, final ScoreInfo info, final View itemView) {
        this.panel = panel;
        this.info = info;
        this.itemView = itemView;
    }
    
    @Override
    public void onClick(final View view) {
        EventTracker.onClick(view);
        panel.urls.setPaperId(info.getPaperID());
        final TextView textView = (TextView)itemView.findViewById(R.id.score_title);
        panel.expandLayout = (LinearLayout)itemView.findViewById(R.id.score_detail);
        panel.detailLayout = (RelativeLayout)itemView.findViewById(R.id.detail_container);
        // The progress bar is looked up in the clicked view rather than in itemView, so it must be
        // inside the view this listener is set on.
        panel.loadingBar = (ProgressBar)view.findViewById(R.id.score_progress_bar);
        panel.arrowIcon = (ImageView)itemView.findViewById(R.id.arrow_icon);
        panel.bindActionButton(textView, info, panel.expandLayout, panel.detailLayout, true);
    }
}
