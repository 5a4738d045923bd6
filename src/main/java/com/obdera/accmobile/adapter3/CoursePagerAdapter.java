/*
 * Pages through a list of fragments supplied by the caller, using FragmentStatePagerAdapter. Each
 * page title comes from the subject entry at the same index, so the two lists are paired by
 * position.
 */
package com.obdera.accmobile.adapter3;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obdera.accmobile.home.entity.FeedsTabCourseInfo;

import java.util.ArrayList;
import java.util.List;

public class CoursePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private List<FeedsTabCourseInfo.FeedsTabCourseInfoItem> subjects;

    public <S> CoursePagerAdapter(Activity activity, FragmentManager fm, List<FeedsTabCourseInfo.FeedsTabCourseInfoItem> subjects, ArrayList<Fragment> vps) {
        super(fm);
        this.fragments = vps;
        this.subjects = subjects;
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment instance; no new fragment is created here.
        return fragments.get(position);

    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * The default treats every page as unchanged, so notifyDataSetChanged does not replace
     * fragments that already exist.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // subjects needs an entry at every index that fragments has, or this lookup goes out of
        // bounds.
        return subjects.get(position).getEduSubjectName();
    }
}
