/*
 * Turns a pager page selection into a study-mode switch on CourseSubjectFragment and records the
 * page name for analytics.
 */
package com.obdera.accmobile.coursecware;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * 学习方式切换监听器
 * 1. 属于CourseSubjectFragment
 */
class StudyModePageListener implements ViewPager.OnPageChangeListener {

  final CourseSubjectFragment owner;

  StudyModePageListener(CourseSubjectFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Called first with the raw position, so every page triggers a begin-time load and a button
    // update, including pages 2 and 3.
    owner.switchStudyMode(position);
    // 给事件分析使用
    if (position == 0) {
      // studyModeName feeds trackNavClick. Position 3 exists only when the fourth tab was added.
      owner.studyModeName = "看课";
      EventTracker.trackEventWithValue(
          "点击-课程页面-学习方式导航", "方式名称", "看课");
    } else if (position == 1) {
      owner.studyModeName = "听课";
      EventTracker.trackEventWithValue(
          "点击-课程页面-学习方式导航", "方式名称", "听课");
    } else if (position == 2) {
      owner.studyModeName = "讲义";
      EventTracker.trackEventWithValue(
          "点击-课程页面-学习方式导航", "方式名称", "讲义");
    } else if (position == 3) {
      owner.studyModeName = "整卷练习";
      EventTracker.trackEventWithValue(
          "点击-课程页面-学习方式导航", "方式名称", "整卷练习");
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
