/*
 * Reports a tap on a course category cell to the adapter's listener and logs the chosen category
 * name with ClickStatistics; when no listener is set, only the EventTracker log happens.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.common.stats.ClickStatistics;
import com.obdera.accmobile.home.entity.CourseEduBean;

class CourseEduClickListener implements View.OnClickListener {

    final CourseEduAdapter adapter;
    final int position;
    final CourseEduBean bean;

    CourseEduClickListener(CourseEduAdapter adapter, int position, CourseEduBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            String name = "";
            // Repeats the adapter's more-cell test with the bound position, so the more cell
            // passes a null bean and the fixed label as its name.
            if (position == adapter.getItemCount() - 1 && adapter.tabType.equals("tab_menu") && adapter.items.size() > 10) {
                adapter.listener.onSelected(adapter.items, null);
                name = "更多";
            } else {
                adapter.listener.onSelected(adapter.items, bean);
                name = bean.getCourseEduName();
            }
            ClickStatistics.track("点击-直播-分类","分类名称",name);

        }
    }
}
