/*
 * Feeds a tabbed pager with one FaqSubjectFragment and one text tab per CourseSubject. Each
 * fragment gets its subject and the isMyFaq flag as arguments and the shared
 * OnJsonReceivedListener as its listener. setSubjects swaps the list, and the page count follows
 * it, with 0 for a null list.
 */
package com.obdera.accmobile.faq.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.faq.ui.FaqSubjectFragment;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.framework.log.Logger;

import java.util.List;

/**
 * 答疑科目列表适配器
 */
public class SubjectPagerAdapter extends IndicatorPagerBinder.FragmentAdapter {

    private List<CourseSubject> subjects;
    private Context context;
    /**
     * Not reassigned in this class, so every page receives true.
     */
    private boolean isMyFaq = true;
    private FaqSubjectFragment.OnJsonReceivedListener callback;

    public SubjectPagerAdapter(FragmentManager fm, FaqSubjectFragment.OnJsonReceivedListener callback,
            List<CourseSubject> subjects, Context context) {
        super(fm);
        this.subjects = subjects;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed on each data change,
        // so pages are fetched again after setSubjects and notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public Fragment getItem(int position) {
        FaqSubjectFragment fragment = new FaqSubjectFragment();
        CourseSubject datasBean = subjects.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("subject", datasBean);
        bundle.putBoolean("isMyFaq", isMyFaq);
        fragment.setArguments(bundle);
        fragment.setListener(callback);
        return fragment;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        TextView tab;
        if (convertView == null) {
            tab = (TextView) LayoutInflater.from(context).inflate(R.layout.accttr_item_tab, container, false);
        } else {
            tab = (TextView) convertView;
        }
        // A failure while reading the subject, such as an index beyond the list, is logged under
        // the tag FaqPersonalAdapter, and the tab keeps its earlier text.
        try {
            tab.setText(subjects.get(position).getEduSubjectName());
        } catch (Exception e) {
            Logger.info("FaqPersonalAdapter", e.toString());
        }
        // setPadding takes pixels, so the horizontal padding of 20 is not scaled by screen
        // density.
        tab.setPadding(20, 0, 20, 0);
        return tab;
    }

    public void setSubjects(List<CourseSubject> subjects) {
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects == null ? 0 : subjects.size();
    }
}
