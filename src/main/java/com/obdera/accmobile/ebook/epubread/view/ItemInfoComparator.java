/*
 * Orders ViewPagerItemInfo entries by ascending position: a negative difference puts lhs first,
 * and equal positions compare as 0.
 */
package com.obdera.accmobile.ebook.epubread.view;

import java.util.Comparator;

final class ItemInfoComparator implements 
			Comparator<VerticalViewPager.ViewPagerItemInfo> {
	ItemInfoComparator() {
	}

	@Override
	public int compare(VerticalViewPager.ViewPagerItemInfo lhs, VerticalViewPager.ViewPagerItemInfo rhs) {
		return lhs.position - rhs.position;
	}
}
