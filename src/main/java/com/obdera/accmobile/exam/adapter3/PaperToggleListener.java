/*
 * Toggles the detail section of a StudyRecordAdapter row. A click hides the section if it is
 * visible and shows it otherwise, and swaps the arrow icon to down or up to match. It also writes
 * the new state into the paper entry at the position fixed at creation, so the entry records
 * whether its details are open.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class PaperToggleListener implements View.OnClickListener {
    final StudyRecordAdapter owner;
    final StudyRecordAdapter.StudyRecordViewHolder holder;
    final int position;

    PaperToggleListener(StudyRecordAdapter owner, StudyRecordAdapter.StudyRecordViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The toggle follows the view's current visibility, not the flag stored on the entry.
        if (holder.detailContainer.getVisibility() == View.VISIBLE) {
            holder.detailContainer.setVisibility(View.GONE);
            EbookUtils.loadImage(owner.context, holder.arrowIcon, R.mipmap.arrow_down);
            owner.papers.get(position).setStateFlag(false);
        } else {
            holder.detailContainer.setVisibility(View.VISIBLE);
            EbookUtils.loadImage(owner.context, holder.arrowIcon, R.mipmap.arrow_up);
            owner.papers.get(position).setStateFlag(true);
        }
    }
}
