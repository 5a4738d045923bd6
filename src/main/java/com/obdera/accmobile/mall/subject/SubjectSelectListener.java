package com.obdera.accmobile.mall.subject;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.adapter.SubjectTabAdapter;
import com.obdera.accmobile.mall.entity.MallSubjectListBean;
import com.obdera.accmobile.mall.util.MallClickTracker;

class SubjectSelectListener implements SubjectTabAdapter.OnTabClickListener {

    SubjectSelectListener(SubjectSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTabClick(int position) {
        owner.currentPosition = position;
        owner.viewPager.setCurrentItem(owner.currentPosition);
        owner.popupWindow.dismiss();
        owner.arrowView.setImageResource(R.drawable.mall_icon_down_arrow);
        if (owner.subjectList == null || owner.subjectList.size() < position) return;
        MallClickTracker.trackNavButtonClick("", ((MallSubjectListBean.ResultBean) owner.subjectList.get(position)).getSelEduSubjectName());
    }

    final SubjectSelectFragment owner;
}
