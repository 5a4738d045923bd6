/*
 * Records statistics each time the course tab pager selects a page. It looks up the subject at
 * that position in the fragment's tabItems and reports the subject name and its 1-based position
 * under the fragment's tabName. The scroll and state callbacks are empty.
 */
package com.obdera.accmobile.home.feeds;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.home.entity.FeedsTabCourseInfo;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.framework.log.Logger;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {

    final HomeNewCourseFragment fragment;

    TabPageChangeListener2(HomeNewCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug(fragment.logTag, "tabCourseViewPager course select position = " + position);
        // showTabs assigns tabItems before it attaches the adapter, so page i maps to tabItems
        // index i.
        FeedsTabCourseInfo.FeedsTabCourseInfoItem tabCourseInfoItem = fragment.tabItems.get(position);
        if (tabCourseInfoItem == null) {
            return;
        }
        Logger.debug(fragment.logTag, "tabCourseViewPager pull refresh Analysis over name = " + tabCourseInfoItem.getSelEduSubjectName());
        EventStatistics.recordCourseName(tabCourseInfoItem.getSelEduSubjectName());
        // The position is sent 1-based, so page 0, the all courses item, is reported as "1".
        EventStatistics.recordTabEvent("首页", fragment.tabName, tabCourseInfoItem.getSelEduSubjectName(), "",
                tabCourseInfoItem.getSelEduSubjectName(), String.valueOf(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
