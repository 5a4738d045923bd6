/*
 * Shows a column's course messages as a vertical card list. The adapter is made once in the
 * constructor, and each bindData hands it the column's list and redraws every card.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter2.CourseMessageCardAdapter;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class CwareItemHolder extends CourseColumnViewHolder {


    private Context context;
    private RecyclerView recyclerView;
    private CourseMessageCardAdapter adapter;

    public CwareItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(
                new DLLinearLayoutManager(itemView.getContext()));
        adapter = new CourseMessageCardAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, CourseFreeClume clume) {
        List<CourseMessage> messages = clume.getCourseMessage();
        // A null list leaves the previous column's cards in place when the row is recycled.
        if (messages != null) {
            adapter.setMessages(messages);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing to release, since the message list is never stored on the holder itself.
     */
    @Override
    public void clear() {

    }

}
