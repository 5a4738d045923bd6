/*
 * Shows a column's notice messages in a horizontal list, and taps play the message through
 * MessageClickListener. The layout manager is set once in the constructor. Each bindData then
 * creates a new adapter, attaches it, loads the column's list and finally sets the click listener.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter2.CourseMessageGridAdapter;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class NoticeItemHolder extends CourseColumnViewHolder {
    Context context;
    private RecyclerView recyclerView;
    private List<CourseMessage> messages;
    private CourseMessageGridAdapter adapter;


    public NoticeItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(R.id.notice_recycler_view);
        recyclerView.setLayoutManager(
                new DLLinearLayoutManager(context, DLLinearLayoutManager.HORIZONTAL, false));

    }


    @Override
    public void bindData(int position, CourseFreeClume clume) {
        // A fresh adapter per bind means no cards or listener carry over from the column the
        // recycled row showed before.
        adapter = new CourseMessageGridAdapter();
        messages = clume.getCourseMessage();
        recyclerView.setAdapter(adapter);
        // Unlike the other rows, the list is handed to the adapter even when it is null.
        adapter.setMessages(messages);
        adapter.notifyDataSetChanged();
        adapter.setItemClickListener(new MessageClickListener(this));
    }


    @Override
    public void clear() {
        messages = null;
    }
}
