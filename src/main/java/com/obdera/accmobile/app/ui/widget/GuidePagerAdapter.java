/*
 * Pages through GuideView's imageViews list, one view per page, adding and removing the same view
 * objects rather than creating new ones.
 */
package com.obdera.accmobile.app.ui.widget;

 class GuidePagerAdapter extends android.support.v4.view.PagerAdapter {
	final com.obdera.accmobile.app.ui.widget.GuideView guideView;

	GuidePagerAdapter(GuideView _guideView) {
		guideView = _guideView;
	}

	public void destroyItem(android.view.ViewGroup container, int position, java.lang.Object object) {
		// Removes the view stored at position; the object argument is not consulted.
		container.removeView(guideView.imageViews.get(position));
	}
	public int getCount() {
		return guideView.imageViews.size();
	}
	public java.lang.Object instantiateItem(android.view.ViewGroup container, int position) {
		container.addView(guideView.imageViews.get(position));
		// Returns the view itself as the page key, which isViewFromObject then matches by
		// identity.
		return guideView.imageViews.get(position);
	}
	public boolean isViewFromObject(android.view.View view, java.lang.Object object) {
		return view == object;
	}
}
