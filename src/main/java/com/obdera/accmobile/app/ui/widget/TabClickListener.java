/*
 * Switches IndicatorLinearLayout's ViewPager to the tapped tab, then notifies the switch listener
 * with the tab index.
 */
package com.obdera.accmobile.app.ui.widget;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

 class TabClickListener implements android.view.View.OnClickListener {
	final IndicatorLinearLayout layout;
	final int index;
	final IndicatorLinearLayout.OnSwitchListener listener;
	
	TabClickListener(IndicatorLinearLayout linearLayout, int position, IndicatorLinearLayout.OnSwitchListener onSwitchListener) {
		this.layout = linearLayout;
		this.index = position;
		this.listener = onSwitchListener;
	}
	
	public void onClick(android.view.View v) {
		EventTracker.onClick(v);
		if (layout.viewPager != null) {
			// Tapping the tab that is already current returns early, so the listener is skipped;
			// with no ViewPager the listener is always called.
			if(layout.viewPager.getCurrentItem() == index) {
				return;
			}
			layout.viewPager.setCurrentItem(index);
		}
		if (listener != null) {
			listener.onSwitch(index);
		}
	}
}
