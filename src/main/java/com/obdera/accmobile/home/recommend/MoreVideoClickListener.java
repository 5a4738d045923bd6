/*
 * Handles the more button of a HotVideoHolder column. It first records analytics events chosen by
 * the holder's column type, then opens HotVideoActivity with the holder's column.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.activities.HotVideoActivity;

import java.util.Map;

class MoreVideoClickListener implements View.OnClickListener {
    final HotVideoHolder owner;

    MoreVideoClickListener(HotVideoHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map;
        com.obdera.accmobile.app.allcatch.track.ClickTracker.onClick(v);
        // Only these two column types record events, each under its own module label; any other
        // type records nothing but still opens the activity.
        if ("day_recomment".equals(owner.columnType)) {
            EventTracker.trackEventKeyValue("点击-首页-更多", "每日推荐", owner.column.getDisItemName());
            map = EventTracker.buildEventParams("首页", "每日推荐", "", "热门视频", "", "");
            EventTracker.trackEvent("APP-点击-更多", map);
        } else if ("netschool_choice".equals(owner.columnType)) {
            EventTracker.trackEventKeyValue("点击-首页-更多", "网校精选", owner.column.getDisItemName());
            map = EventTracker.buildEventParams("首页", "网校精选", "", "热门视频", "", "");
            EventTracker.trackEvent("APP-点击-更多", map);
        }
        // The activity is started from the holder's context, and the column object is the only
        // extra, under the columnBean key.
        Intent intent = new Intent(owner.context, HotVideoActivity.class);
        intent.putExtra("columnBean", owner.column);
        owner.context.startActivity(intent);
    }
}
