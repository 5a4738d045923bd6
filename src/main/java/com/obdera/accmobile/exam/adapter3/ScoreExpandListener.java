/*
 * Toggles an exam-record row's detail panel, swapping the arrow image and saving the new state in
 * the score's expandable flag for later binds.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class ScoreExpandListener implements View.OnClickListener {
    final ExamRecordAdapter adapter;
    final ExamRecordAdapter.ExamRecordViewHolder holder;
    final int position;

    ScoreExpandListener(ExamRecordAdapter adapter, ExamRecordAdapter.ExamRecordViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (holder.detailContainer.getVisibility() == View.VISIBLE) {
            holder.detailContainer.setVisibility(View.GONE);
            EbookUtils.loadImage(adapter.context, holder.arrowIcon, com.obdera.accmobile.ebook.R.mipmap.arrow_right);
            adapter.scores.get(position).setExpandable(false);
        } else {
            holder.detailContainer.setVisibility(View.VISIBLE);
            EbookUtils.loadImage(adapter.context, holder.arrowIcon, com.obdera.accmobile.ebook.R.mipmap.arrow_down);
            adapter.scores.get(position).setExpandable(true);
        }
        // Rebuilds the rows after every toggle, including a collapse, because ExamRecordAdapter
        // does not build them during binding; if no record loads, the panel keeps whatever
        // children it had.
        adapter.bindDetails(holder, position);
    }
}
