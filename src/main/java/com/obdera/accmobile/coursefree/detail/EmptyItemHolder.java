/*
 * Shows a column's course messages as a vertical list that does not scroll on its own, leaving
 * vertical scrolling to the outer list. One adapter is kept from the constructor, and bindData
 * gives it the column's list and redraws.
 */
package com.obdera.accmobile.coursefree.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter2.CourseMessageListAdapter;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;

import java.util.List;

public class EmptyItemHolder extends CourseColumnViewHolder {
    private RecyclerView recyclerView;
    private CourseMessageListAdapter adapter;


    public EmptyItemHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(
                new NonScrollLinearLayoutManager(this, itemView.getContext()));
        adapter = new CourseMessageListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, CourseFreeClume clume) {
        List<CourseMessage> messages = clume.getCourseMessage();
        // A null list keeps the previous messages on screen when the row is recycled.
        if (messages != null) {
            adapter.setMessages(messages);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty because the holder keeps no list of its own.
     */
    @Override
    public void clear() {

    }

}
