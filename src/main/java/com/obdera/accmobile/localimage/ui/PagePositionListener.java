/*
 * Page listener for the preview popup that recolours the indicator dots while the user swipes. The
 * scroll-state and selection callbacks do nothing.
 */
package com.obdera.accmobile.localimage.ui;

import android.support.v4.view.ViewPager;

class PagePositionListener implements ViewPager.OnPageChangeListener {
	final ImagePreviewPopup popup;

	PagePositionListener(ImagePreviewPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		popup.highlightIndicator(position);
	}

	@Override
	public void onPageSelected(int position) {

	}

}
