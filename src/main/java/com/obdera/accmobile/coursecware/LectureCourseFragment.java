/*
 * Shows cwares in a grid, with taps going to a LectureCwareClickListener. That listener is created
 * in the constructor, so it exists before initAdapter attaches it. initAdapter reads the "subject"
 * argument into subject2 and builds the grid adapter; showCwares replaces the whole list and
 * redraws. The base-class flags are the reverse of CourseStudyFragment: a refresh delay of 600,
 * new course, cache available and free mode.
 */
package com.obdera.accmobile.coursecware;

import android.os.Bundle;

import com.obdera.accmobile.course.adapter2.CwareGridAdapter;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.entity.Cware;

import java.util.List;

public class LectureCourseFragment extends CwareListFragment<CwareGridAdapter.CwareGridViewHolder> {

    private Bundle arguments;
    CourseSubject subject2;
    private CwareGridAdapter.LectureItemClickListener adapterCallback;

    public LectureCourseFragment() {
        adapterCallback = new LectureCwareClickListener(this);
    }


    private CwareGridAdapter adapter;

    @Override
    protected void showCwares(List<Cware> list) {
        adapter.setCwares(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected long getRefreshDelay() {
        return 600L;
    }

    @Override
    protected boolean isNewCourse() {
        return true;
    }

    @Override
    protected boolean isCacheAvailable() {
        return true;
    }

    @Override
    protected boolean isFreeMode() {
        return true;
    }

    @Override
    protected void initAdapter() {
        arguments = getArguments();
        // The fragment must be created with arguments, or getArguments returns null and this line
        // throws.
        subject2 = (CourseSubject) arguments.getSerializable("subject");

        adapter = new CwareGridAdapter();
        adapter.setOnItemClickListener(adapterCallback);
        setAdapter(adapter);
    }

}
