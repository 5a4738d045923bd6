/*
 * Handles a tap on the free-video title: it records the click and an analytics key-value event,
 * then starts FreeVideoActivity from the holder's context.
 */
package com.obdera.accmobile.mystudy;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.course.ui.FreeVideoActivity;

class FreeVideoClickListener implements View.OnClickListener {
    final CourseHolder holder;

    FreeVideoClickListener(CourseHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        com.obdera.accmobile.analytics.EventTracker.trackEventKeyValue("点击-我的学习-免费视频", "位置", "更多");
        Intent freeVideoIntent = new Intent(holder.context, FreeVideoActivity.class);
        holder.context.startActivity(freeVideoIntent);
    }

}
