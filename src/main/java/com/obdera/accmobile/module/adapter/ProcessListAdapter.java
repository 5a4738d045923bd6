package com.obdera.accmobile.module.adapter;

import android.content.Context;

import com.obdera.accmobile.adapter5.ExpandableCourseAdapter;

/**
 * The process assessments of the user, grouped by subject ({@link ExpandableCourseAdapter}).
 */
public class ProcessListAdapter extends ExpandableCourseAdapter {

    public ProcessListAdapter(Context context) {
        super(context);
    }
}
