/*
 * Positive button of the authorize dialog: it records the click and starts WeChat authorization
 * through the holder.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class WechatAuthClickListener implements android.view.View.OnClickListener {
    final CourseHeaderHolder holder;

    WechatAuthClickListener(CourseHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        holder.startWechatAuth();

    }
}
