/*
 * Scrolls the course list when an indicator tab is tapped. Tab 0 scrolls to the top. Any other tab
 * scrolls to the first item after the courses, or shows a toast if no description items exist.
 * Before any course is loaded, a tap does nothing, not even a tab change.
 */
package com.obdera.accmobile.coursefree.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.framework.util.ToastUtils;

/**
 * 指示器item点击事件
 */
class IndicatorItemClickListener implements FixedIndicatorView.OnItemClickListener {

    final CourseFreeSubjectActivity activity;

    IndicatorItemClickListener(CourseFreeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View clickItemView, int position) {

        if (activity.courseCount > 0) {//有课程数据时才进行滚动
            //视频列表, position=0
            //课程简介 position=1
            if (position == 0) {
                activity.recyclerView.smoothScrollToPosition(0);
            } else {
                if (activity.introCount>0){
                    // Example: with courseCount 5 the courses fill positions 0 to 4, so position 5
                    // is the first description item.
                    activity.recyclerView.smoothScrollToPosition(activity.courseCount);
                }else {
                    ToastUtils.showShortToast(activity.context,"暂无课程简介");
                }

            }
            // The tab is selected even when only the toast was shown and nothing scrolled.
            activity.indicatorView.setCurrentItem(position);
        }
    }
}
