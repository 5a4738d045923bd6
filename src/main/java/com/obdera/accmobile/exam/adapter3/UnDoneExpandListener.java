/*
 * Toggles a row of UndoneRecordAdapter between expanded and collapsed. It hides or shows the
 * holder's stats container, loads the matching arrow image into the state icon, and records the
 * new state in the record's state flag. It reads the adapter's context, its records list and the
 * holder's views directly, so the adapter must have created the holder before any tap.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class UnDoneExpandListener implements View.OnClickListener {
    final UndoneRecordAdapter adapter;
    final UndoneRecordAdapter.UndoneRecordHolder holder;
    final int position;

    UnDoneExpandListener(UndoneRecordAdapter adapter, UndoneRecordAdapter.UndoneRecordHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (holder.statsContainer.getVisibility() == View.VISIBLE) {
            holder.statsContainer.setVisibility(View.GONE);
            EbookUtils.loadImage(adapter.context, holder.stateIcon, com.obdera.accmobile.ebook.R.mipmap.arrow_right);
            adapter.records.get(position).setStateFlag(false);
        } else {
            holder.statsContainer.setVisibility(View.VISIBLE);
            EbookUtils.loadImage(adapter.context, holder.stateIcon, com.obdera.accmobile.ebook.R.mipmap.arrow_down);
            adapter.records.get(position).setStateFlag(true);
        }
    }
}
