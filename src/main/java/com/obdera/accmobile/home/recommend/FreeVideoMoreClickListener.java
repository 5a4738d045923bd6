/*
 * Handles a free video section's more button: it reports analytics labelled by the holder's module
 * key and column name, then always opens the free video list screen.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.course.ui.FreeVideoActivity;

class FreeVideoMoreClickListener implements View.OnClickListener {
    final FreeVideoHolder holder;
    FreeVideoMoreClickListener(FreeVideoHolder holder){
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        String name;
        // Only the two known keys report events; any other key skips analytics and still
        // navigates.
        if ("day_recomment".equals(holder.moduleKey)) {
            // Each branch sends two events: one labelled with the section name and one built with
            // the shared param helper.
            AnalyticsHelper.trackEventWithLabel("点击-首页-更多", "每日推荐", holder.column.getDisItemName());
            name=holder.column.getDisItemName();
            AnalyticsHelper.reportEvent("APP-点击-更多", AnalyticsHelper.buildParams("首页", "每日推荐", "", name, "", ""));
        } else if ("netschool_choice".equals(holder.moduleKey)) {
            AnalyticsHelper.trackEventWithLabel("点击-首页-更多", "网校精选", holder.column.getDisItemName());
            name=holder.column.getDisItemName();
            AnalyticsHelper.reportEvent("APP-点击-更多", AnalyticsHelper.buildParams("首页", "网校精选", "", name, "", ""));
        }
        Intent intent = new Intent(holder.context, FreeVideoActivity.class);
        holder.context.startActivity(intent);
    }
}
