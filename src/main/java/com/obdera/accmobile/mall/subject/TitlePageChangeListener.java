/*
 * Records a navigation event each time the tab pager of a MallSubjectTabFragment settles on a
 * page. The event uses the fragment's subjectType and the type description of the title at that
 * page index in subjectTitles. Scroll callbacks are ignored.
 */
package com.obdera.accmobile.mall.subject;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.mall.entity.MallSujectTitleBean;
import com.obdera.accmobile.product.util.EventTracker;

class TitlePageChangeListener implements ViewPager.OnPageChangeListener {
    final MallSubjectTabFragment fragment;

    TitlePageChangeListener(MallSubjectTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (this.fragment.subjectTitles != null && this.fragment.subjectTitles.size() >= position) {
            MallSujectTitleBean.ResultBean resultBean = (MallSujectTitleBean.ResultBean) this.fragment.subjectTitles.get(position);
            if (resultBean != null) {
                EventTracker.trackNavButtonWithIndex("", this.fragment.subjectType, resultBean.getTypeDescription(), "");
            }
        }
    }
}
