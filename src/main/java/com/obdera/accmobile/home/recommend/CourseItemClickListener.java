/*
 * Handles a tap on a course tile. It reports the click and sends a home-page click statistic built
 * from the current course and secondary tab names, the holder's module name and the product name.
 * It then opens MallDetailsActivity for the course.
 */
package com.obdera.accmobile.home.recommend;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.FeedsTabCourseSubjectInfo;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.framework.log.Logger;

class CourseItemClickListener implements View.OnClickListener {
    final CourseViewHolder owner;
    private int position;
    final FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem item;
    CourseItemClickListener(CourseViewHolder courseViewHolder, FeedsTabCourseSubjectInfo.FeedsTabCourseSubjectItem feedsTabCourseSubjectItem, int position) {
        this.owner = courseViewHolder;
        this.item = feedsTabCourseSubjectItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Without a module name, the statistic carries no target index. Otherwise the index joins
        // the holder's tab name with the 1-based position, so position 0 in tab "Math" gives
        // "Math-1".
        if (TextUtils.isEmpty(owner.moduleName)) {
            Logger.debug("analaysis", "course tab name = " + EventStatistics.getCourseTabName()+ "sectabName = "+ EventStatistics.getSecTabName() +"  module = "+ owner.moduleName );
            EventStatistics.trackClick("首页", EventStatistics.getCourseTabName(), EventStatistics.getSecTabName(), owner.moduleName, item.getProductName(), "", "", "", "", "");
        } else {
            String targetIndex = owner.tabName + "-" + (position + 1);
            Logger.debug("analaysis", "course tab name = " + EventStatistics.getCourseTabName()+ "sectabName = "+ EventStatistics.getSecTabName() +"  module = "+ owner.moduleName  + " targetIndex = " + targetIndex);
            EventStatistics.trackClick("首页", EventStatistics.getCourseTabName(), EventStatistics.getSecTabName(), owner.moduleName, item.getProductName(), "", "", "", "", targetIndex);
        }
        // The product ID is passed as text, with 0 and the home source label as the remaining
        // arguments.
        MallDetailsActivity.start(this.owner.context, this.item.getCourseId(), String.valueOf(this.item.getProductId()), 0, "首页");
    }
}
