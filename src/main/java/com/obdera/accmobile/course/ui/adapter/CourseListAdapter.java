package com.obdera.accmobile.course.ui.adapter;

import java.util.ArrayList;

import ext.recycler.adapter.base.core.data.BaseRecyclerAdapter;

/**
 * Both type arguments T and S are ignored by the superclass, which is fixed to Object, Object;
 * setItems takes T.
 */
public class CourseListAdapter<T, S> extends BaseRecyclerAdapter<Object, Object> {

    public void setHeader(String header) {
        throw null;
    }

    public void setItems(ArrayList<T> items) {
        throw null;
    }
}
