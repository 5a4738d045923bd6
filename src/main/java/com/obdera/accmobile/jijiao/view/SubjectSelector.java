package com.obdera.accmobile.jijiao.view;

import android.content.Context;

import com.obdera.accmobile.edu.request.RegionItemListener;
import com.obdera.accmobile.jijiao.entity.Subject;

import java.util.List;

/**
 * Drop-down list of subjects under a title; the chosen subject is marked and handed to the
 * listener (see {@link SubjectPopupWindow}).
 */
public class SubjectSelector extends SubjectPopupWindow {

    public SubjectSelector(Context context, List<Subject> subjects, RegionItemListener<Subject> listener, String type) {
        super(context, subjects, listener, type);
    }

    /**
     * Marks the subject as the chosen one; call before showing.
     */
    public void select(Subject subject) {
        bindAdapter(subject);
    }
}
