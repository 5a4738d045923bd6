package com.obdera.accmobile.module.adapter;

import android.content.Context;

import com.obdera.accmobile.adapter5.CourseCwareAdapter;
import com.obdera.accmobile.jijiao.entity.CwareGroup;

import java.util.ArrayList;

/**
 * The coursewares of a subject grouped by class, for the course screens ({@link CourseCwareAdapter}).
 */
public class CwareGroupAdapter extends CourseCwareAdapter {

    public CwareGroupAdapter(Context context, ArrayList<CwareGroup> groups, boolean showHours) {
        super(context, groups, showHours);
    }

    /**
     * Same as {@link #setGroups(ArrayList)}: the caller refreshes the view.
     */
    public void setData(ArrayList<CwareGroup> groups) {
        setGroups(groups);
    }
}
