/*
 * Keeps the course detail bottom bars in step with the selected pager page and logs top-navigation
 * analytics. Page 1 opens offline records, refreshes the continue tip and hides the buy bar. Any
 * other page hides the continue text and shows the buy bar only while the course is not bought.
 */
package com.obdera.accmobile.coursenew.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.obdera.accmobile.app.common.analytics.StatsTracker;

class CourseDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final CourseDetailActivity activity;

    CourseDetailPageChangeListener(CourseDetailActivity activity) { this.activity = activity; }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (1 == position) {
            activity.openOffLineRecords();
            activity.updateContinueTip();
            activity.buyLayout.setVisibility(View.GONE);
        } else {
            activity.continueText.setVisibility(View.GONE);
            if (!activity.bought) {
                activity.buyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.buyLayout.setVisibility(View.GONE);
            }
        }
        String name;
        if (0 == position) {
            name = "课程";
        } else if (1 == position) {
            name = "做题";
        } else {
            // Pages past 1 return here, after the view updates above, so only pages 0 and 1 are
            // tracked.
            return;
        }
        StatsTracker.trackEventKeyValue("点击-课程页面-顶部导航", "顶部名称", name);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
