/*
 * Page-change listener that stores the selected index in SubjectSelectFragment and logs that
 * page's subject name through EventTracker. It makes the mask view's background fully transparent
 * on the last page and fully opaque on the others.
 */
package com.obdera.accmobile.mall.subject;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.mall.entity.MallSubjectListBean;
import com.obdera.accmobile.product.util.EventTracker;

class SubjectPageListener implements ViewPager.OnPageChangeListener {

    SubjectPageListener(SubjectSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.selectedIndex = position;
        if (owner.subjects == null || owner.subjects.size() < position) return;
        EventTracker.trackNavButtonClick("", ((MallSubjectListBean.ResultBean) owner.subjects.get(position)).getSelEduSubjectName());
        // For example, with 5 subjects, page 4 gives alpha 0 and pages 0 to 3 give alpha 255.
        if (owner.selectedIndex == owner.subjects.size() - 1) {
            owner.maskView.getBackground().setAlpha(0);
        } else {
            owner.maskView.getBackground().setAlpha(255);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    final SubjectSelectFragment owner;
}
