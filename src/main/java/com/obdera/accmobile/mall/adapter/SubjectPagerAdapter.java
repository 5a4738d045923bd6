/*
 * Drives the mall's main ViewPager from a subject list. Page 0 shows a MallRecommendFragment, page
 * 1 a RecommendFragment, and every later page a MallSubjectTabFragment, each built with arguments
 * from the subject at that position. When setSubjects replaces the list, getItemPosition's
 * POSITION_NONE makes the pager drop and re-create every page. instantiateItem then uses the
 * shownFragments record, which setSubjects clears, to swap out fragments the FragmentManager kept
 * from before, so the pages carry the new subjects.
 */
package com.obdera.accmobile.mall.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.obdera.accmobile.mall.constants.ExtraKeys;
import com.obdera.accmobile.mall.entity.MallSubjectListBean;
import com.obdera.accmobile.mall.subject.MallRecommendFragment;
import com.obdera.accmobile.mall.subject.MallSubjectTabFragment;
import com.obdera.accmobile.mall.subject.RecommendFragment;

import java.util.List;

/**
 * 商城主界面fragment适配器
 * 
 */
public class SubjectPagerAdapter extends FragmentPagerAdapter {
    private List<MallSubjectListBean.ResultBean> subjects;
    /**
     * Kept for the replacement transactions in instantiateItem.
     */
    private FragmentManager fragmentManager;
    /**
     * The fragment last placed at each position, as returned by instantiateItem.
     */
    private SparseArray<Fragment> shownFragments = new SparseArray<>();

    public SubjectPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Each branch fills its bundle only when subjects is non-null and non-empty; otherwise the
        // fragment gets an empty bundle.
        switch (position) {
            case 0:
                // 首页
                Bundle bundle = new Bundle();
                if (subjects != null && subjects.size() > 0 && subjects.size() >= position) {
                    MallSubjectListBean.ResultBean bean = subjects.get(position);
                    // Page 0 receives the subject's type and display name.
                    bundle.putString(ExtraKeys.KEY_TYPE, bean.getType());
                    bundle.putString(ExtraKeys.KEY_SUBJECT_NAME, bean.getSelEduSubjectName());
                }
                return MallRecommendFragment.newInstance(bundle);
            case 1:
                // 推荐
                Bundle recommendBundle = new Bundle();
                if (subjects != null && subjects.size() > 0 && subjects.size() >= position) {
                    MallSubjectListBean.ResultBean bean = subjects.get(position);
                    recommendBundle.putString(ExtraKeys.KEY_TYPE, bean.getType());
                    recommendBundle.putString(ExtraKeys.KEY_COURSE_EDU_ID, bean.getCourseEduId());
                    recommendBundle.putString(ExtraKeys.KEY_SUBJECT_NAME, bean.getSelEduSubjectName());
                }
                return RecommendFragment.newInstance(recommendBundle);
            default:
                Bundle subjectBundle = new Bundle();
                if (subjects != null && subjects.size() > 0 && subjects.size() >= position) {
                    MallSubjectListBean.ResultBean bean = subjects.get(position);
                    // Subject pages receive the subject id instead of the type.
                    subjectBundle.putString(ExtraKeys.KEY_EDU_SUBJECT_ID, bean.getEduSubjectId());
                    subjectBundle.putString(ExtraKeys.KEY_SUBJECT_NAME, bean.getSelEduSubjectName());
                }
                return MallSubjectTabFragment.newInstance(subjectBundle);
        }
    }

    public void setSubjects(List<MallSubjectListBean.ResultBean> subjects) {
        this.subjects = subjects;
        // Clearing the record makes every fragment the FragmentManager returns next look stale, so
        // instantiateItem rebuilds each page for the new list.
        shownFragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (subjects == null) ? 0 : subjects.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as gone on notifyDataSetChanged, so the pager calls
        // instantiateItem again for each position.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // No subjects, or a null subject, gives an empty title.
        if (subjects != null && subjects.size() > 0) {
            MallSubjectListBean.ResultBean bean = subjects.get(position);
            if (bean != null) {
                title = bean.getSelEduSubjectName();
            }
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass first looks up a fragment by its tag in the FragmentManager and calls
        // getItem only when none exists, so after a list change it can return an old fragment.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();
        // A fragment the FragmentManager already held, but not shown since the subjects were last
        // set, is replaced with one built by getItem, keeping its tag.
        if (fragment != shownFragments.get(position) && (fragment.isAdded() || fragment.isDetached())) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            Fragment object = getItem(position);
            transaction.add(container.getId(), object, tag);
            transaction.attach(object);
            // commit schedules the transaction instead of running it at once; the new fragment is
            // returned straight away and recorded below.
            transaction.commit();
            fragment = object;
        }
        // Recording the fragment lets later calls for this position keep it instead of replacing
        // it again.
        shownFragments.put(position, fragment);
        return fragment;
    }
}
