/*
 * Handles the change-batch button of a HotVideoHolder. Each click moves the holder's index on by
 * 4; unless a refresh animation is running, it also records an analytics event, reloads the random
 * messages and starts the animation on refreshView.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.Map;

class RefreshClickListener3 implements View.OnClickListener {
    final HotVideoHolder outer;

    RefreshClickListener3(HotVideoHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        com.obdera.accmobile.app.allcatch.track.ClickTracker.onClick(v);
        // The index moves even while animating, so a click during the animation shifts the index
        // without reloading.
        outer.index += 4;
        if (!outer.animating) {
            Map<String, String> map = EventTracker.buildEventParams("首页", "网校精选", "", "热门视频", "", "");
            map.put("按钮名称", "换一批");
            EventTracker.trackEvent("APP-点击-功能导航按钮", map);
            outer.loadRandomMessages();
            outer.startRefreshAnimation(outer.refreshView);
        }
    }
}
