/*
 * Retry click handler for the star-teacher row: it logs the click and makes StarTeacherViewHolder
 * send its teacher request again.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class StarTeacherRetryListener implements View.OnClickListener {
    final StarTeacherViewHolder holder;

    StarTeacherRetryListener(StarTeacherViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        holder.requestStarTeachers();
    }
}
