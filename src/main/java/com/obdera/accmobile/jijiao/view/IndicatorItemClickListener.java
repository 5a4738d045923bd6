/*
 * Handles a tap on one indicator item. It moves the layout's `ViewPager` to that item's position
 * and then reports the position to the switch listener.
 */
package com.obdera.accmobile.jijiao.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class IndicatorItemClickListener implements View.OnClickListener {

	final IndicatorLinearLayout layout;
	final int position;
	final IndicatorLinearLayout.OnSwitchListener listener;

	IndicatorItemClickListener(IndicatorLinearLayout layout, int position, IndicatorLinearLayout.OnSwitchListener listener) {
		this.layout = layout;
		this.position = position;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
        EventTracker.onClick(v);
        if (null != layout.viewPager) {
			// Tapping the page already shown returns early, so the listener is not called. Without
			// a pager, the listener is called on every tap.
			if (layout.viewPager.getCurrentItem() == position)
				return;
			layout.viewPager.setCurrentItem(position);
		}
		if (null != listener)
			listener.onSwitch(position);
	}

}
