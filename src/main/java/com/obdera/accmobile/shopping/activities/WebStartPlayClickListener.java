/*
 * Logs the click, posts an empty Bundle to EventBus under the tag "startplay" and then finishes
 * ShoppingMainWebActivity.
 */
package com.obdera.accmobile.shopping.activities;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import org.simple.eventbus.EventBus;

/**
 * ShoppingMainWebActivity 中发送 startplay 事件并关闭页面的点击回调。
 */
class WebStartPlayClickListener implements View.OnClickListener {

    private final ShoppingMainWebActivity activity;

    WebStartPlayClickListener(ShoppingMainWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Bundle bundle = new Bundle();
        // Posted before finish, so subscribers receive it while this activity is still alive.
        EventBus.getDefault().post(bundle, "startplay");
        activity.finish();
    }
}
