package com.obdera.accmobile.ebook.txtread.d;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.R;

class PanelPageChangeListener implements ViewPager.OnPageChangeListener {

    final ReaderSettingsPopup panel;

    PanelPageChangeListener(ReaderSettingsPopup panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // The panel has two pages. Each indicator shows point_focus when its page is selected, and
        // any other index leaves them unchanged.
        switch (i) {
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
