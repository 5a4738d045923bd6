/*
 * Keeps the indicator dots of FunctionPagerFragment in step with the ViewPager; only page
 * selection is handled.
 */
package com.obdera.accmobile.exam.center;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    final FunctionPagerFragment pager;

    DotPageChangeListener(FunctionPagerFragment pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Clears every dot, then selects the new position's dot; setupPages builds at most two
        // pages, matching the two dots.
        for (int i = 0; i < pager.dots.size(); i++) {
            pager.dots.get(i).setSelected(false);
        }
        pager.dots.get(position).setSelected(true);
    }
}
