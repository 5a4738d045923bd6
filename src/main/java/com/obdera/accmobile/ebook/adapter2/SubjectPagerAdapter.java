/*
 * Supplies a ViewPager's subject fragments and tab titles from two parallel lists: page i shows
 * fragments.get(i) and takes its title from the i-th subject's name. The page count comes from the
 * fragment list alone, so the subject list needs at least as many entries. FragmentPagerAdapter
 * reuses a fragment it has already added for a position, so getItem is asked only when none
 * exists.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obdera.accmobile.ebook.entity.bookshelfbean.TutorShipClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：学科分类viewpager适配器
 */

public class SubjectPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private List<TutorShipClassifyBean.CourseEduSubjectListBean> subjectTitles;

    public SubjectPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<TutorShipClassifyBean.CourseEduSubjectListBean> dates) {
        super(fm);
        this.fragments = fragments;
        this.subjectTitles = dates;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return subjectTitles.get(position).getEduSubjectName();
    }
}
