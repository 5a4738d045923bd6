/*
 * Click handler for the teacher item container: logs the click with EventTracker, then calls
 * FamousTeacherViewHolder.openItem with the position and item captured when bindData ran.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.FeedsTabFamousTeacherInfo;

class FamousTeacherClickListener implements View.OnClickListener {
    final FamousTeacherViewHolder holder;
    final int position;
    final FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem item;

    FamousTeacherClickListener(FamousTeacherViewHolder holder, int position,
                               FeedsTabFamousTeacherInfo.FeedsTabFamousTeacherInfoItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The position is zero-based; openItem turns it into a one-based index for analytics.
        holder.openItem(position, item);
    }
}
