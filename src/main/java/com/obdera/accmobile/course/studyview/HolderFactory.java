/*
 * Contract for building a list row holder from a parent view group and an integer row type.
 */
package com.obdera.accmobile.course.studyview;

import android.view.ViewGroup;

import com.obdera.accmobile.mystudy.BaseViewHolder;

public interface HolderFactory {
    BaseViewHolder createViewHolder(ViewGroup parent, int viewType);
}
