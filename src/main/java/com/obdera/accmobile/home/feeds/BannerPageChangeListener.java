/*
 * Keeps the host fragment's row of indicator dots in step with the selected banner page by marking
 * exactly one dot as selected.
 */
package com.obdera.accmobile.home.feeds;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
   final HomeFragment host;

   BannerPageChangeListener(HomeFragment host) {
      this.host = host;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      // Every dot is cleared first so the previous selection does not stay lit. The selected
      // position must be below marketDots.size(), or the get call below throws.
      for(int index = 0; index < this.host.marketDots.size(); ++index) {
         ((ImageView)this.host.marketDots.get(index)).setSelected(false);
      }

      ((ImageView)this.host.marketDots.get(position)).setSelected(true);
   }
}
