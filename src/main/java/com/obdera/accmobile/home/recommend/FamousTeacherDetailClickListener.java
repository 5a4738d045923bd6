/*
 * Click handler attached to the teacher subtitle view; it does the same as the container listener,
 * logging the click and calling openItem with the position and item captured at bind time.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.FeedsTabFamousTeacherInfo;

class FamousTeacherDetailClickListener implements View.OnClickListener {
    final FamousTeacherViewHolder holder;
    final int position;
    final FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem item;

    FamousTeacherDetailClickListener(FamousTeacherViewHolder holder, int position,
                                     FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        holder.openItem(position, item);
    }
}
