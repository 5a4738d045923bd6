package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

/**
 * Toggles an undone row open or closed and saves the state on the bean so rebinding restores it.
 */
class UnDoneExpandListener implements View.OnClickListener {
    final UnDoneAdapter adapter;
    final UnDoneAdapter.UnDoneViewHolder holder;
    final int position;

    UnDoneExpandListener(UnDoneAdapter adapter, UnDoneAdapter.UnDoneViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The container's visibility right now decides which way the row toggles.
        if (holder.detailContainer.getVisibility() == View.VISIBLE) {
            holder.detailContainer.setVisibility(View.GONE);
            EbookUtils.loadImage(adapter.context, holder.arrowIcon, com.obdera.accmobile.ebook.R.mipmap.arrow_right);
            adapter.beans.get(position).setStateFlag(false);
        } else {
            holder.detailContainer.setVisibility(View.VISIBLE);
            EbookUtils.loadImage(adapter.context, holder.arrowIcon, com.obdera.accmobile.ebook.R.mipmap.arrow_down);
            adapter.beans.get(position).setStateFlag(true);
        }
    }
}
