/*
 * Tab click handler for the subject popup list: it stores the position as selectedIndex, moves the
 * pager there, closes the category popup, resets the filter arrow and logs the subject name.
 */
package com.obdera.accmobile.mall.subject;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.adapter.SubjectTabAdapter;
import com.obdera.accmobile.mall.entity.MallSubjectListBean;
import com.obdera.accmobile.product.util.EventTracker;

class SubjectSelectListener implements SubjectTabAdapter.OnTabClickListener {

    SubjectSelectListener(SubjectSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTabClick(int position) {
        owner.selectedIndex = position;
        owner.viewPager.setCurrentItem(owner.selectedIndex);
        owner.categoryPopup.dismiss();
        owner.filterIcon.setImageResource(R.drawable.mall_icon_down_arrow);
        // Tracking runs after the UI updates, so when the subject list is missing only the log is
        // skipped.
        if (owner.subjects == null || owner.subjects.size() < position) return;
        EventTracker.trackNavButtonClick("", ((MallSubjectListBean.ResultBean) owner.subjects.get(position)).getSelEduSubjectName());
    }

    final SubjectSelectFragment owner;
}
