/*
 * Supplies one fragment and one tab text view per course subject to an indicator-driven pager. The
 * constructor's type chooses the fragment class for every page. The subject reaches that fragment
 * either through ContinueExamFragment.newInstance or as a "subject" argument bundle. setSubjects
 * swaps the list by reference without notifying.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.ui.score.ContinueExamFragment;
import com.obdera.accmobile.home.feeds.QzmnFragment;
import com.obdera.accmobile.home.feeds.StudyToolsFragment;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.framework.log.Logger;

import java.util.List;

/**
 * 科目切换的适配器
 */
public class SubjectPagerAdapter extends IndicatorPagerBinder.FragmentAdapter {

    /**
     * 科目列表
     */
    private List<CourseSubject> subjects;
    private Context context;
    private int type;

    /**
     * @param type 0、3：继续考试，1：学习工具，其他：模拟考场
     */
    public SubjectPagerAdapter(FragmentManager fm, List<CourseSubject> subjects, Context context, int type) {
        super(fm);
        this.subjects = subjects;
        this.context = context;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call. For example, type 3 gives a ContinueExamFragment
        // for the subject, and type 7 gives a QzmnFragment.
        Fragment fragment = null;
        switch (type) {
            case 0:
            case 3:
                fragment = ContinueExamFragment.newInstance(false, subjects.get(position), true);
                break;
            case 1:
                fragment = new StudyToolsFragment();
                break;
            default:
                fragment = new QzmnFragment();
                break;
        }
        // Types 0 and 3 have already passed the subject to newInstance. All other types receive it
        // as a Serializable under the key "subject", which those fragments must read.
        if (type != 0 && type != 3) {
            CourseSubject cSubject = subjects.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("subject", cSubject);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        // Reuses the given tab view if present, otherwise inflates one from the application
        // context. The cast below assumes the layout root is a TextView.
        convertView = convertView == null ? LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.adapter_countyview, container, false) : convertView;
        TextView tv = (TextView) convertView;
        // A failure while reading the subject name is logged under "FaqPersonalAdapter", and the
        // tab keeps whatever text it had.
        try {
            tv.setText(subjects.get(position).getEduSubjectName());
        } catch (Exception e) {
            Logger.info("FaqPersonalAdapter", e.toString());
        }
        // Padding is in raw pixels, 20 on the left and right.
        tv.setPadding(20, 0, 20, 0);

        return tv;
    }

    public void setSubjects(List<CourseSubject> subjects) {
        this.subjects = subjects;
    }

}
