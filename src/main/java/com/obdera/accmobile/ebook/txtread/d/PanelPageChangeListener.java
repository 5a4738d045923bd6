/*
 * Keeps the settings panel's two page-indicator dots in step with its ViewPager. On each page
 * selection, the selected page's dot gets the focus drawable and the other dot gets the default
 * one.
 */
package com.obdera.accmobile.ebook.txtread.d;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.R;

class PanelPageChangeListener implements ViewPager.OnPageChangeListener {

    final ReaderSettingsPopup panel;

    PanelPageChangeListener(ReaderSettingsPopup panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 and 1 are handled, and any other position leaves both dots as they were.
        switch (position) {
            case 0:
                panel.pageIndicatorLeft.setBackgroundResource(R.drawable.point_focus);
                panel.pageIndicatorRight.setBackgroundResource(R.drawable.point_def);
                break;
            case 1:
                panel.pageIndicatorLeft.setBackgroundResource(R.drawable.point_def);
                panel.pageIndicatorRight.setBackgroundResource(R.drawable.point_focus);
                break;
        }
    }
}
