/*
 * Supplies the subject pager with one SubjectListFragment and one text tab per course, reading the
 * course list it was given on each call so its count and titles follow that list.
 */
package com.obdera.accmobile.home.activities.shake;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.framework.log.Logger;

import java.util.List;

public class SubjectPagerAdapter extends IndicatorPagerBinder.IndicatorFragmentPagerAdapter {
    private List<CoursesMsg> courses;
    private Context context;
    private static final String TAG = "O";

    public SubjectPagerAdapter(Context context, FragmentManager fm, List<CoursesMsg> courses) {
        super(fm);
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return SubjectListFragment.newInstance(courses.get(position));
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subject_pager, container, false);
        }
        // The tab layout's root must be a TextView, since the inflated view is cast to one.
        textView = (TextView) convertView;
        try {
            // A failed title lookup is only logged, and the tab keeps whatever text it had.
            textView.setText(courses.get(position).getCourseEduName());
        } catch (Exception e) {
            Logger.error("wangxiao", TAG + "getViewForTab: ");
        }
         // Padding is in pixels: 20 on left and right, 0 on top and bottom.
         textView.setPadding(20,0,20,0);
        return convertView;
    }
}
