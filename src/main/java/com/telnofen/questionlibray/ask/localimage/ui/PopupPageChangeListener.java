/*
 * Passes each scroll event's left-edge page position to SimpleImagePopup.highlightDot. Selection
 * and scroll-state callbacks do nothing, so dot updates come only from scrolling.
 */
package com.telnofen.questionlibray.ask.localimage.ui;

import android.support.v4.view.ViewPager;

class PopupPageChangeListener implements ViewPager.OnPageChangeListener {
    final SimpleImagePopup popup;

    PopupPageChangeListener(SimpleImagePopup popup) {
        this.popup = popup;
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
