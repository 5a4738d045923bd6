/*
 * Shows a subject's course-ware list in a flat CwareAdapter. initAdapter reads the subject, builds
 * the adapter with a ListenCwareClickListener and passes it to setAdapter; showCwares then swaps
 * in new items.
 */
package com.obdera.accmobile.coursecware;

import android.os.Bundle;

import com.obdera.accmobile.course.adapter2.CwareAdapter;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.entity.Cware;

import java.util.List;

/**
 * 课程课件列表
 */
public class CourseCwareFragment extends CwareListFragment<CwareAdapter.CwareAdapterBase> {
    private Bundle arguments;
    // 归属的课程
    CourseSubject courseSubject;
    private CwareAdapter cwareAdapter;

    @Override
    protected void initAdapter() {
        // getArguments must not be null here, or the next line throws. courseSubject stays
        // package-visible so ListenCwareClickListener can read it for tracking.
        arguments = getArguments();
        courseSubject = (CourseSubject) arguments.getSerializable("subject");
        cwareAdapter = new CwareAdapter();
        cwareAdapter.setOnItemClickListener(clickListener);
        setAdapter(cwareAdapter);
    }

    @Override
    protected boolean isFreeMode() {
        return false;
    }

    @Override
    protected boolean isCacheAvailable() {
        return true;
    }

    @Override
    protected long getRefreshDelay() {
        return 300;
    }

    @Override
    protected boolean isNewCourse() {
        return true;
    }

    @Override
    protected void showCwares(List<Cware> cwareList) {
        // Replaces the whole list and refreshes every row, because notifyDataSetChanged gives no
        // per-item changes.
        cwareAdapter.setCwares(cwareList);
        cwareAdapter.notifyDataSetChanged();
    }


    private CwareAdapter.CwareItemClickListener clickListener = new ListenCwareClickListener(this);



}
