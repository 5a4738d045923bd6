/*
 * Reports the newly selected course column tab of HomeFeedsTabCMSFragment's pager to
 * EventStatistics. It looks up the column item by page index in the fragment's columnItems and
 * skips reporting when that slot holds null. Scroll callbacks are left empty.
 */
package com.obdera.accmobile.home.feeds;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.home.entity.FeedsCMSColumnInfo;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.framework.log.Logger;

class CourseTabPageListener implements ViewPager.OnPageChangeListener {

    final HomeFeedsTabCMSFragment fragment;

    CourseTabPageListener(HomeFeedsTabCMSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug(fragment.logTag, "tabCourseViewPager course select position = " + position);

        // 上报首页一级菜单
        FeedsCMSColumnInfo.FeedsCMSColumnInfoItem columnItem = fragment.columnItems.get(position);
        if (columnItem == null) {
            return;
        }
        Logger.debug(fragment.logTag, "tabCourseViewPager pull refresh Analysis over name=" + columnItem.getName());
        EventStatistics.setCurrentModule(columnItem.getName());
        // The last argument is the 1-based tab order, e.g. position 0 is reported as "1".
        EventStatistics.trackNavSecondModuleClick("首页", fragment.tabName, columnItem.getName(), "", columnItem.getName(), String.valueOf(position + 1));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
