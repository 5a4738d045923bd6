/*
 * Handles the "more" link on the star-teacher row. It logs the click and opens StarTeacherActivity
 * with the holder's column as the columnBean extra, so the activity receives the column set by the
 * latest bind.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.activities.StarTeacherActivity;

/**
 * "星级老师"item的"更多"点击　事件
 */
class StarTeacherMoreListener implements View.OnClickListener {
    final StarTeacherViewHolder holder;

    StarTeacherMoreListener(StarTeacherViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(holder.context, StarTeacherActivity.class);
        intent.putExtra("columnBean", holder.column);
        holder.context.startActivity(intent);
    }
}
