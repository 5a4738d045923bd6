/*
 * Handles taps in the level grid of a ColumnGridHolder. A position inside displayBeans opens
 * HomeMainActivity with that bean. When the holder's column title is "netschool_choice", the tap
 * is recorded with EventTracker first. Any later position records its own button event, registers
 * the holder on the default EventBus and opens SecondDragGridCategoryActivity with the full and
 * recommended lists.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.home.activities.HomeMainActivity;
import com.obdera.accmobile.home.activities.SecondDragGridCategoryActivity;
import com.obdera.accmobile.home.entity.LevelBean;
import com.obdera.accmobile.adapter3.LevelAdapter3;

import java.io.Serializable;
import java.util.Map;

import org.simple.eventbus.EventBus;

class LevelClickListener implements LevelAdapter3.LevelItemListener {

    final Context context;
    final ColumnGridHolder holder;

    LevelClickListener(ColumnGridHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onLevelClick(int position) {
        // Any position at or past displayBeans.size(), such as 8 with 8 beans, takes the else
        // branch.
        if (position < holder.displayBeans.size()) {
            Intent intent = new Intent(context,
                    HomeMainActivity.class);
            // The element must implement Serializable; otherwise this cast throws at run time.
            intent.putExtra("secondLevelBean",
                    (Serializable) holder.displayBeans.get(position));
            if ("netschool_choice".equals(holder.columnTitle)) {
                EventTracker.trackClick("点击-首页-网校精选-辅导列表", "辅导名称",
                        ((LevelBean) holder.displayBeans.get(position)).getColumnName());
                Map<String, String> properties = EventTracker.buildProperties("首页", "网校精选", "",
                        "辅导导航",
                        ((LevelBean) holder.displayBeans.get(position)).getCourseEduID(),
                        ((LevelBean) holder.displayBeans.get(position)).getColumnName());
                properties.put("按钮名称", ((LevelBean) holder.displayBeans.get(position)).getColumnName());
                EventTracker.trackEvent("APP-点击-功能导航按钮", properties);
            }
            context.startActivity(intent);
        } else {
            Map<String, String> properties = EventTracker.buildProperties("首页", "网校精选", "",
                    "辅导导航",
                    "", "");
            properties.put("按钮名称", "更多");
            EventTracker.trackEvent("APP-点击-功能导航按钮", properties);

            // Registration comes before the category screen starts, so the holder's subscriber
            // methods can receive events posted while that screen is open.
            EventBus.getDefault().register(holder);
            Intent intent = new Intent(context, SecondDragGridCategoryActivity.class);
            intent.putExtra("secondLevelBeans",
                    (Serializable) holder.allBeans);
            intent.putExtra("recomSecondLevelBeans",
                    (Serializable) holder.recomBeans);
            context.startActivity(intent);
        }

    }
}
