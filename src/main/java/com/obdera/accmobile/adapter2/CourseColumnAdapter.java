/*
 * Displays course columns of mixed layouts, each column choosing its own view type through
 * getHolderType. The injected ViewHolderCreator builds the holder for that type along with the
 * course id, and bindData fills it. onViewRecycled calls clear, so a reused holder starts empty.
 */
package com.obdera.accmobile.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.detail.CourseColumnViewHolder;
import com.obdera.accmobile.viewfactory.ViewHolderCreator;

import java.util.List;

public class CourseColumnAdapter extends RecyclerView.Adapter<CourseColumnViewHolder> {
    private List<CourseFreeClume> columns;

    private ViewHolderCreator holderFactory;
    private String courseId;

    public CourseColumnAdapter(ViewHolderCreator holderFactory, List<CourseFreeClume> columns, String courseId) {
        this.courseId = courseId;
        this.holderFactory = holderFactory;
        this.columns = columns;
    }

    @Override
    public void onViewRecycled(CourseColumnViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clear();
    }

    @Override
    public void onBindViewHolder(final CourseColumnViewHolder holder, int position) {
        final CourseFreeClume column = columns.get(position);
        // The view type is passed again so one holder class can bind according to its layout.
        holder.bindData(getItemViewType(position), column);
    }

    public void setColumns(List<CourseFreeClume> columns) {
        this.columns = columns;
    }

    @Override
    public int getItemCount() {
        return columns == null ? 0 : columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The column's own holder type becomes the RecyclerView view type, so columns with the
        // same type share recycled holders.
        return columns.get(position).getHolderType();
    }

    @Override
    public CourseColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holderFactory.createViewHolder(parent, viewType, courseId);
    }
}
