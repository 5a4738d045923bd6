/*
 * Keeps the indicator dots of the owning CourseItemHolder in step with its ViewPager. On each page
 * selection it disables the dot at owner.currentPage, enables the dot at the new position, and
 * then writes that position back to currentPage. The scroll callbacks do nothing.
 */
package com.obdera.accmobile.coursefree.detail;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.framework.util.UiUtil;

class CoursePageChangeListener implements ViewPager.OnPageChangeListener {

    final CourseItemHolder owner;

    CoursePageChangeListener(CourseItemHolder courseItemHolder) {
        this.owner = courseItemHolder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // 切换指示点的选中状态
        View oldDot = owner.dotsLayout.getChildAt(owner.currentPage);
        // If there is no dot at the stored index, nothing changes and currentPage is not updated.
        if (oldDot != null) {
            // Each dot gets fresh 15dp by 3dp params with a left margin of 10 raw pixels, not dp.
            // Both dots get the same size, so only the enabled state tells them apart.
            LinearLayout.LayoutParams oldDotParams = new LinearLayout.LayoutParams(UiUtil.dpToPx(15), UiUtil.dpToPx(3));
            oldDotParams.leftMargin = 10;
            oldDotParams.gravity = Gravity.CENTER;
            oldDot.setLayoutParams(oldDotParams);
            oldDot.setEnabled(false);

            View newDot = owner.dotsLayout.getChildAt(position);
            LinearLayout.LayoutParams newDotParams = new LinearLayout.LayoutParams(UiUtil.dpToPx(15), UiUtil.dpToPx(3));
            newDotParams.leftMargin = 10;
            newDotParams.gravity = Gravity.CENTER;
            newDot.setLayoutParams(newDotParams);
            newDot.setEnabled(true);

            owner.currentPage = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
