/*
 * Base row for the free course detail list: each subclass binds one CourseFreeClume column in
 * bindData and releases what it holds in clear. It also carries a column name, which
 * setEduSubjectID writes into the same field as setColumnName, so the two setters are
 * interchangeable.
 */
package com.obdera.accmobile.coursefree.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.coursefree.entity.CourseFreeClume;

public abstract class CourseColumnViewHolder<T extends CourseFreeClume> extends RecyclerView.ViewHolder {
    private String columnName;

    public CourseColumnViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position, CourseFreeClume clume);


    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /** The subject id the column belongs to; kept as the column name. */
    public void setEduSubjectID(String eduSubjectID) {
        setColumnName(eduSubjectID);
    }

    /**
     * Null until one of the two setters has run on this holder.
     */
    public String getColumnName() {
        return columnName;
    }

    public abstract void clear();

}
