/*
 * Pages through a list of Fragments supplied by the caller, using FragmentStatePagerAdapter, and
 * titles each page with the subject at the same index. The two lists are paired by position, so
 * subjects needs at least as many entries as fragments. The page count comes from fragments alone,
 * and a null fragments list gives no pages.
 */
package com.obdera.accmobile.exam.adapter3;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obdera.accmobile.newexam.entity.QbCourseClassBean;

import java.util.ArrayList;
import java.util.List;

public class SubjectPagerAdapter extends FragmentStatePagerAdapter {
   private ArrayList<Fragment> fragments;
    private List<QbCourseClassBean.CoursesMsgBean.SubjectListBean> subjects;

    public SubjectPagerAdapter(Activity activity, FragmentManager fm, List<QbCourseClassBean.CoursesMsgBean
            .SubjectListBean> subjects,
                               ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.subjects = subjects;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (fragments==null)
            return 0;
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegates to the default, which reports every item as unchanged, so notifyDataSetChanged
        // does not recreate existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subjects.get(position).getEduSubjectName();
    }
}
