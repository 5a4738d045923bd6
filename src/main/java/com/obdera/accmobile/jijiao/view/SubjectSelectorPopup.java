package com.obdera.accmobile.jijiao.view;

import android.content.Context;

import com.obdera.accmobile.edu.request.RegionItemListener;
import com.obdera.accmobile.jijiao.entity.Subject;

import java.util.List;

/**
 * The subject drop-down of the free courses (see {@link SubjectSelector}).
 */
public class SubjectSelectorPopup extends SubjectSelector {

    public SubjectSelectorPopup(Context context, List<Subject> subjects, RegionItemListener<Subject> listener,
                                String type) {
        super(context, subjects, listener, type);
    }
}
