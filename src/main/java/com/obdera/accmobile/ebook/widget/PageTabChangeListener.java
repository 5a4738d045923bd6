/*
 * Keeps the two page dots of ReadPopup in step with the theme pager. The dot of the selected page
 * gets bullet2 and the other gets bullet1, the same pattern that updateSelectionState sets.
 */
package com.obdera.accmobile.ebook.widget;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.R;

class PageTabChangeListener implements ViewPager.OnPageChangeListener {

	final ReadPopup popup;

	PageTabChangeListener(ReadPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			popup.dotFirst.setBackgroundResource(R.drawable.bullet2);
			popup.dotSecond
					.setBackgroundResource(R.drawable.bullet1);
			break;
		case 1:
			popup.dotFirst.setBackgroundResource(R.drawable.bullet1);
			popup.dotSecond
					.setBackgroundResource(R.drawable.bullet2);
			break;

		// The pager holds just the two theme rows, so other positions are ignored.
		default:
			break;
		}
	}

}
