/*
 * Tracks a click on an exercise center row, then hands the holder's itemView and the position
 * captured at bind time to ExamCenterAdapter's listener.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExerciseCenterClickListener implements View.OnClickListener {
    final ExamCenterAdapter owner;
    final ExamCenterAdapter.ExerciseCenterViewHolder holder;
    final int position;

    ExerciseCenterClickListener(ExamCenterAdapter owner, ExamCenterAdapter.ExerciseCenterViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        // The listener is read at click time, so a later setListener call takes effect on rows
        // already bound.
        owner.listener.onItemClick(holder.itemView, position);
    }
}
