package com.obdera.accmobile.coursecware;

import android.support.v4.view.ViewPager;

/**
 * Tab changes of the subject's course tabs: the continue button follows the selected page.
 */
class CourseTabPageListener implements ViewPager.OnPageChangeListener {
    final CourseTabFragment fragment;

    CourseTabPageListener(CourseTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateContinueButton(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
