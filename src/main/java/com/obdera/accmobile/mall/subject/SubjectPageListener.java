package com.obdera.accmobile.mall.subject;

import android.support.v4.view.ViewPager;

import com.obdera.accmobile.mall.entity.MallSubjectListBean;
import com.obdera.accmobile.mall.util.MallClickTracker;

class SubjectPageListener implements ViewPager.OnPageChangeListener {

    SubjectPageListener(SubjectSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.currentPosition = position;
        if (owner.subjectList == null || owner.subjectList.size() < position) return;
        MallClickTracker.trackNavButtonClick("", ((MallSubjectListBean.ResultBean) owner.subjectList.get(position)).getSelEduSubjectName());
        if (owner.currentPosition == owner.subjectList.size() - 1) {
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
