/*
 * Keeps the popup's page dots in line with the pager. Every scroll callback passes the reported
 * page position to highlightDot, and the other two callbacks do nothing.
 */
package com.obdera.baseui.preview;

import android.support.v4.view.ViewPager;

/**
 * 翻页监听器
 * 修改对应的点
 */
class DotPageListener implements ViewPager.OnPageChangeListener {
    final ImagePreviewPopup popup;

    DotPageListener(ImagePreviewPopup preview) {
        this.popup = preview;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        popup.highlightDot(position);
    }

    @Override
    public void onPageSelected(int position) {

    }

}
