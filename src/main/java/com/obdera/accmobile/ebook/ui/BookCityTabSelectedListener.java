/*
 * Tab selection listener for BookCityClassifyActivity that reports the selected subject's name
 * through trackButtonClick. The tab position indexes classifyList directly, so the list must hold
 * one CourseEduSubjectListBean per tab, in tab order. Unselect and reselect events do nothing.
 */
package com.obdera.accmobile.ebook.ui;

import android.support.design.widget.TabLayout;

import com.obdera.accmobile.ebook.entity.bookshelfbean.TutorShipClassifyBean;

import java.util.List;

class BookCityTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final BookCityClassifyActivity activity;
    final List classifyList;

    BookCityTabSelectedListener(BookCityClassifyActivity activity, List classifyList) {
        super();
        this.activity = activity;
        this.classifyList = classifyList;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // A null list skips the tracking call instead of failing.
        if(this.classifyList != null) {
            this.activity.trackButtonClick(((TutorShipClassifyBean.CourseEduSubjectListBean)this.classifyList.get(position)).getEduSubjectName());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
