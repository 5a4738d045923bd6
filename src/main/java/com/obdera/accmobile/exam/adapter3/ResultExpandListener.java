/*
 * Toggles one result row's detail panel between shown and hidden, switching the arrow image to
 * match and writing the new state into the bean's state flag. NewExamResultAdapter reads that flag
 * on the next bind, so the state survives recycling. The rows are not rebuilt here because the
 * adapter rebuilds them on every bind.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class ResultExpandListener implements View.OnClickListener {
    final NewExamResultAdapter adapter;
    final NewExamResultAdapter.NewExamResultViewHolder holder;
    final int position;

    ResultExpandListener(NewExamResultAdapter adapter, NewExamResultAdapter.NewExamResultViewHolder holder, int position) {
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
            adapter.results.get(position).setStateFlag(false);
        } else {
            holder.detailContainer.setVisibility(View.VISIBLE);
            EbookUtils.loadImage(adapter.context, holder.arrowIcon, com.obdera.accmobile.ebook.R.mipmap.arrow_down);
            adapter.results.get(position).setStateFlag(true);
        }
    }
}
