/*
 * Once run, it sets the VerticalViewPager's scroll state to 0 and then repopulates its pages.
 */
package com.obdera.accmobile.ebook.epubread.view;

class ScrollIdleRunnable implements Runnable {

	final VerticalViewPager pager;

	ScrollIdleRunnable(VerticalViewPager vp) {
		this.pager = vp;
	}

	public void run() {
		pager.setScrollState(0);
		pager.populate();
	}
}
