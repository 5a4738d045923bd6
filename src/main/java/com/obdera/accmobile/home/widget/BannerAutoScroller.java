/*
 * Moves a MyBanner forward one page per interval while it has more than one page and autoPlay is
 * on, then posts the banner's scrollTask again through its handler.
 */
package com.obdera.accmobile.home.widget;

class BannerAutoScroller implements Runnable {
    final MyBanner banner;

    BannerAutoScroller(MyBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (banner.pageCount > 1 && banner.autoPlay) {
            // With pageCount 3 the pages run 1, 2, 3, 4 and back to 1, because 4 % 4 + 1 gives 1.
            banner.currentPage = banner.currentPage % (banner.pageCount + 1) + 1;
            // Page 1 is set without animation and the task is posted with no delay, so the next
            // run animates on to page 2.
            if (banner.currentPage == 1) {
                banner.viewPager.setCurrentItem(banner.currentPage, false);
                banner.handler.post(banner.scrollTask);
            } else {
                banner.viewPager.setCurrentItem(banner.currentPage);
                banner.handler.postDelayed(banner.scrollTask, banner.interval);
            }
        }
    }
}
