/*
 * Logs and tracks each page the course pager selects in HomeNewBookTabFragment, sending the
 * subject name, the fragment's tabName and a one-based position.
 */
package com.obdera.accmobile.home.feeds;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.home.entity.FeedsTabCourseInfo;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.framework.log.Logger;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeNewBookTabFragment fragment;

    TabPageChangeListener(HomeNewBookTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        Logger.debug(fragment.logTag, "tabCourseViewPager course select position = " + position);
        // The pager position is the index into courseItems, whose item 0 is the all-courses tab;
        // position 0 is tracked as "1".
        FeedsTabCourseInfo.FeedsTabCourseInfoItem course = fragment.courseItems.get(position);
        if (course == null) {
            return;
        }

        Logger.debug(fragment.logTag, "tabCourseViewPager pull refresh Analysis over name = " + course.getSelEduSubjectName());
        EventStatistics.trackSubject(course.getSelEduSubjectName());
        EventStatistics.trackTabEvent("首页", fragment.tabName, course.getSelEduSubjectName(), "",
                course.getSelEduSubjectName(), String.valueOf(position + 1));

    }

    public void onPageScrollStateChanged(int state) {
    }
}
