/*
 * Reports each ViewPager page selection to the product EventTracker as a navigation click. It
 * pairs the activity title with the selected tab's type description. The scroll callbacks do
 * nothing.
 */
package com.obdera.accmobile.mall.activities;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.mall.entity.MallSujectTitleBean;
import com.obdera.accmobile.product.util.EventTracker;

class PageChangeListener implements ViewPager.OnPageChangeListener {
   final MallSubjectDetailsActivity activity;

   PageChangeListener(MallSubjectDetailsActivity activity) {
      this.activity = activity;
   }
    @Override
    public void onPageSelected(int position) {

        // tabBeans is null until SubjectObserver.onNext stores a list, so selections before that
        // are ignored. The check also returns when the list's size is less than position.
        if(activity.tabBeans == null || activity.tabBeans.size() < position)
            return;
        MallSujectTitleBean.ResultBean item = activity.tabBeans.get(position);
        if(item == null){
            return;
        }
        EventTracker.trackNavButtonClick(activity.title, item.getTypeDescription());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
