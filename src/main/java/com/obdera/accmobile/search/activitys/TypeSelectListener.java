/*
 * Applies a type chosen in the filter popup: stores the position as the selected tab, so the next
 * showTypePopup highlights it, moves the pager to it and closes the popup.
 */
package com.obdera.accmobile.search.activitys;

import com.obdera.accmobile.search.adapter.SearchTypeAdapter;

class TypeSelectListener implements SearchTypeAdapter.SearchTypeItemListener {

	final SearchDetailsActivity activity;

	TypeSelectListener(SearchDetailsActivity SwfActivity) {
		this.activity = SwfActivity;
	}

	@Override
	public void onItemClick(int potion) {

		activity.selectedTab = potion;
		activity.indicatorViewPager.setCurrentItem(activity.selectedTab, true);
		activity.popupWindow.dismiss();
	}
}
